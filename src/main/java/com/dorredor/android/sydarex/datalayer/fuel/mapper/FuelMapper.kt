/*
 * Converts fuel API responses into domain models and treats nearly every field as mandatory
 * through !!. A null field throws a NullPointerException, which fails the enclosing map in
 * FuelService, so the refresh reports an error instead of emitting a partial model. Onboarding
 * content items are the exception: a broken item is logged and dropped while the rest are kept.
 */
package com.dorredor.android.sydarex.datalayer.fuel.mapper

import com.dorredor.android.sydarex.data.network.model.offers.get_offers.response.Image
import com.dorredor.android.sydarex.datalayer.fuel.model.FuelOfferResponse
import com.dorredor.android.sydarex.datalayer.fuel.model.FuelOnboardingResponse
import com.dorredor.android.sydarex.datalayer.fuel.model.OnboardingResponse
import com.dorredor.android.sydarex.datalayer.fuel.model.ProgressResponse
import com.dorredor.android.sydarex.datalayer.fuel.model.SummaryResponse
import com.dorredor.android.sydarex.datalayer.fuel.model.ValuePropositionResponse
import com.dorredor.android.sydarex.datalayer.offers.mapper.mapOfferDetailsResponseToDomain
import com.dorredor.android.sydarex.domain.common.DateTimePattern
import com.dorredor.android.sydarex.domain.common.toCalendar
import com.dorredor.android.sydarex.domain.fuel.model.FuelOffer
import com.dorredor.android.sydarex.domain.fuel.model.FuelOnboarding
import com.dorredor.android.sydarex.domain.fuel.model.Onboarding
import com.dorredor.android.sydarex.domain.fuel.model.OnboardingContent
import com.dorredor.android.sydarex.domain.fuel.model.Summary
import com.dorredor.android.sydarex.domain.fuel.model.ValueProposition
import java.math.BigDecimal
import java.net.MalformedURLException
import java.net.URL
import timber.log.Timber

/**
 * Passed as the token argument when the nested offer details are mapped.
 */
const val BLANK_SSO_TOKEN = ""

fun mapFuelOnboardingResponseToDomain(fuelOnboardingResponse: FuelOnboardingResponse): FuelOnboarding = FuelOnboarding(
    fuelOnboardingResponse.summary!!.mapToSummary(),
    fuelOnboardingResponse.onboarding!!.mapToOnboarding(),
    fuelOnboardingResponse.valueProposition!!.mapToValueProposition()
)

private fun SummaryResponse.mapToSummary(): Summary = Summary(
    title!!,
    description!!
)

private fun OnboardingResponse.mapToOnboarding(): Onboarding = Onboarding(
    title!!,
    content!!.mapNotNull {
        try {
            OnboardingContent(it.title!!, it.description!!, URL(it.image!!))
        } catch (e: MalformedURLException) {
            Timber.e(e, "Malformed image link in fuel onboarding ${it.title}")
            null
        } catch (npe: NullPointerException) {
            Timber.e(npe, "Mandatory field missing in fuel onboarding ${it.title}")
            null
        }
    }
)

private fun ValuePropositionResponse.mapToValueProposition(): ValueProposition = ValueProposition(
    superline!!,
    mainline!!,
    subline!!
)

/**
 * Each image URL is chosen by matching the image's type string against the enum's toString. The
 * first match wins, and no match makes !! throw. Later uses of progress and benefit need no !!
 * because the first check smart-casts them.
 */
fun mapFuelOfferResponseToDomain(fuelOfferResponse: FuelOfferResponse): FuelOffer = FuelOffer(
    URL(
        fuelOfferResponse.offer!!.offer!!.images!!
            .firstOrNull { it.type == Image.ImageType.LICENSE_IMAGE.toString() }!!.url
    ),
    URL(
        fuelOfferResponse.offer!!.offer!!.images!!
            .firstOrNull { it.type == Image.ImageType.VALUE_PROPOSITION_IMAGE.toString() }!!.url
    ),
    fuelOfferResponse.progress!!.currentLitres!!,
    fuelOfferResponse.progress.targetLitres!!,
    BigDecimal(fuelOfferResponse.progress.currentSpend!!.toString()),
    BigDecimal(fuelOfferResponse.progress.targetSpend!!.toString()),
    fuelOfferResponse.benefit!!.title!!,
    fuelOfferResponse.benefit.description!!,
    fuelOfferResponse.benefit.bonusPointsCollected!!,
    fuelOfferResponse.progress.mapToIsMileStoneReached(),
    fuelOfferResponse.offer!!.endDate!!.toCalendar(DateTimePattern.CALENDAR_DATE),
    mapOfferDetailsResponseToDomain(fuelOfferResponse.offer!!, BLANK_SSO_TOKEN)
)

/**
 * Both targets must be met, so 40 of 40 litres with 55 of 60 spent gives false; a null in any of
 * the four values throws.
 */
private fun ProgressResponse.mapToIsMileStoneReached(): Boolean {
    return currentLitres!! >= targetLitres!! && currentSpend!! >= targetSpend!!
}
