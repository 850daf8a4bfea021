/*
 * Lists the app events sent to the trigger SDK, each with its string key.
 */
package com.dorredor.android.sydarex.forsta

enum class TriggerEvent(val value: String) {
  OfferActivation("offerActivation"),
  RedeemDollars("sydarexDollars"),
  OfferHidden("offerHidden"),
  OfferFuelToggle("offerFuelToggle")
}
