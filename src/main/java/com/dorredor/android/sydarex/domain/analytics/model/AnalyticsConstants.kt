/*
 * Holds the string constants that the analytics builders in this package use as event types and
 * context values. Most event types start with "fbapp:" and use colon-separated segments, and
 * builders add further segments to a base, as the email verification and fuel details events do.
 * All are internal, so only this module can see them.
 */
package com.dorredor.android.sydarex.domain.analytics.model

// Launch Const
internal const val LAUNCH_BASE_EVENT_TYPE = "fbapp:launch"
internal const val LAUNCH_CONTEXT_NORMAL = "Natural"
internal const val LAUNCH_CONTEXT_BACKGROUND = "Notification: Boosters"

// Notice Const
internal const val OPTIONAL_UPDATE_BASE_EVENT_TYPE = "fbapp:notice:prompt to update"
internal const val FORCED_UPDATE_BASE_EVENT_TYPE = "fbapp:notice:forced update"
internal const val MESSAGE_READ_BASE_EVENT_TYPE = "fbapp:notice:information"

// Settings Const
internal const val SETTINGS_BASE_EVENT_TYPE = "fbapp:settings"
internal const val NOTIFICATIONS_ENABLED = "Allowed - Alerts"
internal const val NOTIFICATIONS_DISABLED = "Denied"

// Email verification const
internal const val EMAIL_VERIFICATION_BASE_EVENT_TYPE = "fbapp:email verification"

// Welcome Const
internal const val WELCOME_BASE_EVENT_TYPE = "fbapp:welcome"


// Homepage Const
internal const val HOME_BASE_EVENT_TYPE = "fbapp:home"
internal const val SURVEYS_BASE_EVENT_TYPE = "fbapp:survey"
internal const val PARTNER_SURVEYS_EVENT_TYPE = "fbapp:partner:surveys"
internal const val CATALOGUE_BASE_EVENT_TYPE = "fbapp:partner:catalogue"
internal const val MY_CARD_BASE_EVENT_TYPE = "fbapp:digital card"
/**
 * PIN_CARD_WIDGET and PINNED_CARD_WIDGET differ only in their last segment, addWidget versus
 * widgetAdded, so swapping them would mix up two separate events.
 */
internal const val PIN_CARD_WIDGET = "fbapp:card:addWidget"
internal const val PINNED_CARD_WIDGET = "fbapp:card:widgetAdded"
internal const val OFFERS_BASE_EVENT_TYPE = "fbapp:offers"
internal const val FUEL_OFFER_BASE_EVENT_TYPE = "fbapp:fuel:offer"
internal const val NEW_FUEL_OFFER_BASE_EVENT_TYPE = "fbapp:cexpfuel"
internal const val NEW_FUEL_OFFER_PROGRESS_BASE_EVENT_TYPE = "fbapp:fuelOfferProgress"
internal const val GAME_CLAIMED_OFFER = "fbapp:game:claim offer"

// Categories
internal const val TRANSACTIONS_BASE_EVENT_TYPE = "fbapp:transaction history"
internal const val ADD_CARD_TO_WALLET = "fbapp:add card to wallet"

// Fuel Onboarding Const
internal const val FUEL_ONBOARDING_BASE_EVENT_TYPE = "fbapp:fuel:onboarding"

// Velocity sydarex onboarding
internal const val VELOCITY_ONBOARDING_BASE_EVENT_TYPE = "fbapp:autotransfer:welcome"

// Registration onboarding
internal const val REGISTRATION_ONBOARDING_BASE_EVENT_TYPE = "fbapp:registrationOnboarding"
/**
 * Unlike its neighbours, this is a context data key in the fbapp.event namespace rather than an
 * event type, so it belongs in contextData, not eventType.
 */
internal const val REGISTRATION_ONBOARDING_ADDRESS_STATE_CONTEXT_DATA = "fbapp.event.registrationOnboardingAddressInputted"

// CEXPFuel onboarding
internal const val CEXP_FUEL_OFFER_DETAILS_EVENT_TYPE = "fbapp:cexpPointsOfferDetailsClick"

/**
 * The nested settings path is written out in full rather than built from SETTINGS_BASE_EVENT_TYPE,
 * so changing that base leaves this value unchanged.
 */
internal const val VFF_AUTO_TRANSFER_PREFRENCE_BASE_EVENT_TYPE = "fbapp:settings:accountdetails:VFFautotransferpreference"

// RedeemPoints Const
internal const val REDEEM_POINTS_BASE_EVENT_TYPE = "fbapp:redeem:"
