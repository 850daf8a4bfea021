package com.dorredor.android.sydarex.domain.access.model

import java.io.Serializable

/**
 * The flow a particular authorization request belongs to
 */
enum class AuthorizationContext : Serializable {
    REGISTRATION,
    LOGIN,
    /**
     * Only this value takes the step-up token path in AuthorizeUseCase.
     */
    EDIT_EMAIL_STEP_UP
}
