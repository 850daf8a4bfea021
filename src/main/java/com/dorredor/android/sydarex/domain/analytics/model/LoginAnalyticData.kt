/*
 * Predefined analytics events for login passcode setup and for passcode or fingerprint
 * authentication. Screen states carry only an event type, while actions add flag counters set to
 * "1" and dimensions naming the authentication type.
 */
package com.dorredor.android.sydarex.domain.analytics.model

const val LOGIN_BASE_EVENT_TYPE = "fbapp:login"
const val AUTHENTICATE_BASE_EVENT_TYPE = "fbapp:authenticate"

val ACCOUNT_SECURITY_STATE =
    AnalyticData("$LOGIN_BASE_EVENT_TYPE:account security")

val SET_PASSCODE_STATE =
    AnalyticData("$LOGIN_BASE_EVENT_TYPE:account security:set passcode")

val CONFIRM_PASSCODE_STATE =
    AnalyticData("$LOGIN_BASE_EVENT_TYPE:account security:confirm passcode")

/**
 * Skip and completion events use a home-screen path rather than the login base type.
 */
val ACCOUNT_SECURITY_SKIP_PASSCODE =
    AnalyticData(
        "fbapp:home:account security:skip passcode",
        mapOf(
            "fbapp.event.skipPasscodeSetup" to "1"
        )
    )

val ACCOUNT_SECURITY_COMPLETE =
    AnalyticData(
        "fbapp:home:account security:complete",
        mapOf(
            "fbapp.event.successfulPasscodeSetup" to "1",
            "fbapp.dim.passcodeType" to "passcode"
        )
    )

/**
 * The event type is the bare authenticate base, with no suffix.
 */
val VERIFY_PASSCODE_STATE =
    AnalyticData(
        "$AUTHENTICATE_BASE_EVENT_TYPE",
        mapOf(
            "fbapp.event.authenticationRequested" to "1",
            "fbapp.dim.authenticationType" to "passcode"
        )
    )

val VERIFY_PASSCODE_SUCCESS =
    AnalyticData(
        "$AUTHENTICATE_BASE_EVENT_TYPE:success",
        mapOf(
            "fbapp.event.authenticationSuccess" to "1",
            "fbapp.dim.authenticationType" to "passcode"
        )
    )

val VERIFY_PASSCODE_FAILURE =
    AnalyticData(
        "$AUTHENTICATE_BASE_EVENT_TYPE:failure",
        mapOf(
            "fbapp.event.authenticationFail" to "1",
            "fbapp.dim.authenticationType" to "passcode"
        )
    )

/**
 * Shares its event type with VERIFY_PASSCODE_SUCCESS; only the authenticationType dimension,
 * touchID instead of passcode, tells them apart.
 */
val VERIFY_FINGERPRINT_SUCCESS =
    AnalyticData(
        "$AUTHENTICATE_BASE_EVENT_TYPE:success",
        mapOf(
            "fbapp.event.authenticationSuccess" to "1",
            "fbapp.dim.authenticationType" to "touchID"
        )
    )

/**
 * Same event type as VERIFY_PASSCODE_FAILURE, separated only by the touchID authenticationType
 * dimension.
 */
val VERIFY_FINGERPRINT_FAILURE =
    AnalyticData(
        "$AUTHENTICATE_BASE_EVENT_TYPE:failure",
        mapOf(
            "fbapp.event.authenticationFail" to "1",
            "fbapp.dim.authenticationType" to "touchID"
        )
    )
