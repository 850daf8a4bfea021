/*
 * Decides whether the user must pass multi-factor authentication. It returns immediately in the
 * stub environment and otherwise asks the token repository whether its scope is elevated.
 */
package com.dorredor.android.sydarex.domain.access.usecase

import au.com.sydarex.config.SharedConfiguration
import au.com.sydarex.config.environment.Environment
import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository
import com.dorredor.android.sydarex.domain.access.model.AuthorizationMethod
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class GetRequiredAuthorizationUseCase @Inject constructor(
    private val authenticationTokenRepository: AuthenticationTokenRepository
) {

    fun getRequiredAuthorization(): Single<AuthorizationMethod> {
        // In the Stub environment no token check runs, and None is emitted at once on the
        // subscriber's thread.
        return if (SharedConfiguration.environment == Environment.Stub) {
            Single.just(AuthorizationMethod.None)
        } else {
            // hasElevatedScope runs on the io scheduler, and because observeOn comes first, the
            // mapping also runs on the main thread; true maps to None and false to
            // MultiFactorAuthentication.
            authenticationTokenRepository.hasElevatedScope()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map { isTokenScopeElevated ->
                    if (isTokenScopeElevated) {
                        AuthorizationMethod.None
                    } else {
                        AuthorizationMethod.MultiFactorAuthentication
                    }
                }
        }
    }
}
