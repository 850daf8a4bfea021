/*
 * Where an activation started; it picks which analytics payload ActivateOfferUseCase sends.
 */
package com.dorredor.android.sydarex.domain.offers.usecase

enum class ActivationSource {
    DfdOfferDetails,
    StandardOfferDetails,
    Tile
}
