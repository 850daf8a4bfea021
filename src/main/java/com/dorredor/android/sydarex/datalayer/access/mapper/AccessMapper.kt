/*
 * Turns extracted token claims into an AuthorizationContext: an email scope overrides the context
 * claim, and any missing or unrecognised value falls back to LOGIN with a logged error.
 */
package com.dorredor.android.sydarex.datalayer.access.mapper

import com.dorredor.android.sydarex.datalayer.access.model.TokenClaims
import com.dorredor.android.sydarex.domain.access.model.AuthorizationContext
import timber.log.Timber
import java.util.Locale

fun mapToAuthorizationContext(claims: TokenClaims):
        AuthorizationContext {
    return try {
        if (claims.scope!!.contains("members:me:email", ignoreCase = true)) {
            AuthorizationContext.EDIT_EMAIL_STEP_UP
        } else {
            // Uppercasing with Locale.US lets a claim such as "login" match LOGIN whatever the
            // device locale.
            AuthorizationContext.valueOf(claims.authorizationContext!!.toUpperCase(Locale.US))
        }
    } catch (e: IllegalArgumentException) {
        Timber.e(e, "Unknown JWT context value, defaulting to login")
        AuthorizationContext.LOGIN
    } catch (e: NullPointerException) {
        Timber.e(e, "Absent JWT claims/scope, defaulting to login")
        AuthorizationContext.LOGIN
    }
}
