package com.dorredor.android.sydarex.presentation.authentication.mapper

import android.content.Context
import android.content.Intent
import com.dorredor.android.sydarex.domain.access.model.AuthorizationMethod
import com.dorredor.android.sydarex.presentation.authentication.model.SecureScreen
import com.dorredor.android.sydarex.presentation.member.EditEmailActivity
import com.dorredor.android.sydarex.presentation.redeem.RedeemTransactionActivity
import com.dorredor.android.sydarex.presentation.settings.FuelToggleActivity
import com.dorredor.android.sydarex.presentation.settings.PartnerPreferencesActivity
import com.dorredor.android.sydarex.presentation.startup.RegistrationCompleteActivity
import com.dorredor.android.sydarex.presentation.startup.SplashActivity

/**
 * The intent that opens a secure screen. Being of extension function type, it is called both as
 * context.mapSecureDestination(screen) and as mapSecureDestination(context, screen).
 */
val mapSecureDestination: Context.(SecureScreen) -> Intent = { destination ->
    when (destination) {
        SecureScreen.HOME -> SplashActivity.makeIntent(this)
        SecureScreen.REGISTRATION_COMPLETE -> RegistrationCompleteActivity.makeIntent(this)
        SecureScreen.EDIT_EMAIL -> EditEmailActivity.makeIntent(this)
        SecureScreen.PARTNER_PREFERENCES -> PartnerPreferencesActivity.makeIntent(this)
        SecureScreen.FUEL_TOGGLE -> FuelToggleActivity.makeIntent(this)
        SecureScreen.REDEEM_DOLLARS -> RedeemTransactionActivity.makeIntent(this)
    }
}

/**
 * The intent that opens a secure screen directly, or null when the member must first step up
 * with multi-factor authentication (the caller then elevates the token scope). Called in both
 * forms, like mapSecureDestination.
 */
val getSecureScreenIntent: Context.(SecureScreen, AuthorizationMethod) -> Intent? =
    { destination, requiredAuthorization ->
        when (requiredAuthorization) {
            AuthorizationMethod.None -> mapSecureDestination(this, destination)
            AuthorizationMethod.MultiFactorAuthentication -> null
        }
    }
