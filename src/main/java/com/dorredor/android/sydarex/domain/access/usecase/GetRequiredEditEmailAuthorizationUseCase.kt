package com.dorredor.android.sydarex.domain.access.usecase

import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.access.model.AuthorizationMethod
import javax.inject.Inject

/**
 * Determine whether step up is required for email modification
 */
class GetRequiredEditEmailAuthorizationUseCase @Inject constructor(
    private val accessRepository: AccessRepository
) {

    /**
     * Once edit-email is authorized, no further check is needed; otherwise the user must pass
     * multi-factor authentication.
     */
    fun getRequiredAuthorization(): AuthorizationMethod =
        if (accessRepository.isEditEmailAuthorized()) {
            AuthorizationMethod.None
        } else {
            AuthorizationMethod.MultiFactorAuthentication
        }

}
