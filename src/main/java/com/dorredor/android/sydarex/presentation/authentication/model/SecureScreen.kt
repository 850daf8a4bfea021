package com.dorredor.android.sydarex.presentation.authentication.model

import java.io.Serializable

/**
 * A screen that is opened only once the member's authorization allows it. It travels in intents
 * as a Serializable extra.
 */
enum class SecureScreen : Serializable {
    HOME,
    REGISTRATION_COMPLETE,
    EDIT_EMAIL,
    PARTNER_PREFERENCES,
    FUEL_TOGGLE,
    REDEEM_DOLLARS
}
