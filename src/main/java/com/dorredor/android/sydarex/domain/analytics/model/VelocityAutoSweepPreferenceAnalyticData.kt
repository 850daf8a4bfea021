/*
 * Fixed analytic events for the auto transfer preference setting: state events that report whether
 * the preference is on or off, click events sent when the user toggles it, and impression and OK
 * events for the popups shown when it is switched on or off. Each on and off pair shares one event
 * type and differs only in its context values, so the two cases are told apart by the "On"/"Off"
 * dimension value and not by the event name.
 */
package com.dorredor.android.sydarex.domain.analytics.model

val VELOCITY_AUTO_TRANSFER_PREFERENCE_ENABLED_STATE = AnalyticData(
    eventType = "fbapp:settings:accountdetails:VFFautotransferpreference",
    contextData = mapOf(
        "fbapp.dim.vffAutoTransferStatus" to "On"
    )
)

val VELOCITY_AUTO_TRANSFER_PREFERENCE_DISABLED_STATE = AnalyticData(
    eventType = "fbapp:settings:accountdetails:VFFautotransferpreference",
    contextData = mapOf(
        "fbapp.dim.vffAutoTransferStatus" to "Off"
    )
)

/**
 * A click sends a counter key with a matching dimension: enabling sends "1" and "On", disabling
 * sends "0" and "Off" under the same two keys.
 */
val VELOCITY_AUTO_TRANSFER_PREFERENCE_USER_ACTION_ENABLED = AnalyticData(
    eventType = "fbapp:settings:accountdetails:VFFautotransferpreference:click",
    contextData = mapOf(
        "fbapp.event.VFFautoTransferClick" to "1",
        "fbapp.dim.vffAutoTransferClick" to "On"
    )
)

val VELOCITY_AUTO_TRANSFER_PREFERENCE_USER_ACTION_DISABLED = AnalyticData(
    eventType = "fbapp:settings:accountdetails:VFFautotransferpreference:click",
    contextData = mapOf(
        "fbapp.event.VFFautoTransferClick" to "0",
        "fbapp.dim.vffAutoTransferClick" to "Off"
    )
)

/**
 * Each popup event carries a single counter set to "1"; the impression and the OK tap differ by
 * event type suffix and key.
 */
val VELOCITY_AUTO_TRANSFER_PREFERENCE_AUTO_SWEEP_OFF_POP_UP_ACTION = AnalyticData(
    eventType = "fbapp:settings:accountdetails:VFFautotransferpreference:OffPopup",
    contextData = mapOf(
        "fbapp.event.vffAutoTransferOffPopupImpression" to "1"
    )
)

val VELOCITY_AUTO_TRANSFER_PREFERENCE_AUTO_SWEEP_OFF_POP_UP_OK_ACTION = AnalyticData(
    eventType = "fbapp:settings:accountdetails:VFFautotransferpreference:OffPopup:Ok",
    contextData = mapOf(
        "fbapp.event.vffAutoTransferOffPopupOk" to "1"
    )
)

val VELOCITY_AUTO_TRANSFER_ON_POPUP_OK_ACTION = AnalyticData(
    eventType = "fbapp:settings:accountdetails:VFFautotransferpreference:OnPopup:Ok",
    contextData = mapOf(
        "fbapp.event.vffAutoTransferOnPopupOk" to "1"
    )
)

val VELOCITY_AUTO_TRANSFER_ON_POPUP_SHOW_ACTION = AnalyticData(
    eventType = "fbapp:settings:accountdetails:VFFautotransferpreference:OnPopup",
    contextData = mapOf(
        "fbapp.event.vffAutoTransferOnPopupImpression" to "1"
    )
)
