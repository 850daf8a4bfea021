/*
 * Top-level AnalyticData constants for the digital card page, each pairing an event type with
 * context-data flags set to "1". None of them take parameters, so callers pass them as they are.
 */
package com.dorredor.android.sydarex.domain.analytics.model

/**
 * The event dimension is what sets this state apart from SYDAREX_DOLLARS_ACTION, which reports the
 * same page.
 */
val MY_CARD_STATE = AnalyticData(
    eventType = "fbapp:digital card",
    contextData = mapOf("fbapp.event.digitalCard" to "1")
)

/**
 * Has no context data, so only its event type sets it apart.
 */
val HINT_SECTION_STATE = AnalyticData(
    eventType = "fbapp:digital card:trouble scanning",
    contextData = emptyMap()
)

/**
 * Shares its event type with MY_CARD_STATE, and only the displayPointsBalance flag tells the two
 * apart.
 */
val SYDAREX_DOLLARS_ACTION = AnalyticData(
    eventType = "fbapp:digital card",
    contextData = mapOf("fbapp.event.displayPointsBalance" to "1")
)
val ADD_CARD_TO_WALLET_ACTION = AnalyticData(
    eventType = "fbapp:add card to wallet",
    contextData = mapOf("fbapp.event.addCardToWallet" to "1")
)

/**
 * Its event type and flag differ from PINNED_CARD_WIDGET_ACTION below, so the widget request and
 * the added widget report separately.
 */
val PIN_CARD_WIDGET_ACTION = AnalyticData(
    eventType = "fbapp:card:addWidget",
    contextData = mapOf("fbapp.event.addSydarexCardWidget" to "1")
)

val PINNED_CARD_WIDGET_ACTION = AnalyticData(
    eventType = "fbapp:card:widgetAdded",
    contextData = mapOf("fbapp.event.sydarexCardWidgetAdded" to "1")
)
