/*
 * Chooses a "My fuel offers" category to show for fuel onboarding, or null when none is needed.
 * The configuration flag picks one of two checks, and both return null once the eight-points fuel
 * preference is set.
 */
package com.dorredor.android.sydarex.domain.offers.usecase

import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.offers.model.OfferCategory
import com.dorredor.android.sydarex.domain.offers.model.OfferType

import javax.inject.Inject

class GetFuelOnboardingCategoryUseCase @Inject constructor(
    private val configuration: Configuration,
    private val preferenceRepository: PreferenceRepository
) {

    fun execute(offerCategories: List<OfferCategory>): OfferCategory? =
        if (configuration.isDigitalFuelDocketsEnabled) getOnboardingCategoryForFuelDockets(offerCategories)
        else getOnboardingCategoryForFuelOffers(offerCategories)

    private fun getOnboardingCategoryForFuelOffers(offerCategories: List<OfferCategory>): OfferCategory? {
        val fuelCategory = offerCategories.find { it.displayName == "My fuel offers" }
        // Only creates a placeholder when the list has no fuel category at all, so an existing
        // one, even with no offers, yields null.
        return if (!preferenceRepository.isFuelPreferenceEightPoints() && fuelCategory == null) {
            OfferCategory("My fuel offers", -1500, ArrayList())
        } else null
    }

    private fun getOnboardingCategoryForFuelDockets(offerCategories: List<OfferCategory>): OfferCategory? {
        val fuelCategory = offerCategories.find { it.displayName == "My fuel offers" }
        val activeFuelDocket =
            fuelCategory?.offers?.find { it.offerType == OfferType.DOCKETDEAL }
        // A fuel category with no DOCKETDEAL offer still counts as needing onboarding.
        return if (!preferenceRepository.isFuelPreferenceEightPoints() && activeFuelDocket == null) {
            // Reuses the existing category so its other offers stay shown, and builds an empty one
            // only when it is absent.
            fuelCategory ?: OfferCategory("My fuel offers", -1500, ArrayList())
        } else null
    }
}
