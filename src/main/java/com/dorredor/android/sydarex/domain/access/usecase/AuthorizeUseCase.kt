/*
 * Turns an authorization code into tokens through AccessRepository, picking the calls by
 * AuthorizationContext and reporting an AuthorizeResult.
 */
package com.dorredor.android.sydarex.domain.access.usecase

import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.access.model.AuthorizationContext
import io.reactivex.Single
import javax.inject.Inject

class AuthorizeUseCase @Inject constructor(private val accessRepository: AccessRepository) {

    fun authorize(
        authorizationContext: AuthorizationContext,
        code: String
    ): Single<AuthorizeResult> =
        if (authorizationContext == AuthorizationContext.EDIT_EMAIL_STEP_UP) {
            // Step-up only fetches a step-up token; its errors do not clear tokens.
            accessRepository
                .getStepUpToken(code)
                .toSingle { AuthorizeResult.Success }
        } else {
            accessRepository
                .retrievePingToken(code)
                .flatMap {
                    // Checked after the ping token arrives; unapproved members skip fetching
                    // legacy tokens.
                    if (!accessRepository.isMemberApproved()) {
                        Single.just(AuthorizeResult.MemberNotApproved)
                    } else {
                        accessRepository.retrieveLegacyTokens().toSingle { AuthorizeResult.Success }
                    }
                }
                .doOnError {
                    // Any failure in this chain clears tokens; the error still reaches the
                    // subscriber.
                    accessRepository.clearTokens()
                }
        }

}
