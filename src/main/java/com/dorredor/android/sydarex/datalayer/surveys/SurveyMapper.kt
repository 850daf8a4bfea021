/*
 * Turns survey dashboard, onboarding and onboarding-tile responses into domain models. Dashboard
 * providers are kept only when their type equals "Survey", ignoring case. Each kept provider is
 * then built from mandatory fields and typed links looked up in its urls and images lists. A
 * provider with a missing field or link, or an unparsable link, is logged with Timber and dropped
 * without failing the rest. Onboarding content items are filtered the same way, but the call to
 * action and terms are required. Tile content falls back to empty strings.
 */
package com.dorredor.android.sydarex.datalayer.surveys

import com.dorredor.android.sydarex.datalayer.surveys.model.CallToAction
import com.dorredor.android.sydarex.datalayer.surveys.model.OnboardingContentResponse
import com.dorredor.android.sydarex.datalayer.surveys.model.SurveyDashboardResponse
import com.dorredor.android.sydarex.datalayer.surveys.model.SurveyOnboardingResponse
import com.dorredor.android.sydarex.datalayer.surveys.model.SurveyOnboardingTileResponse
import com.dorredor.android.sydarex.domain.surveys.model.OnboardingContent
import com.dorredor.android.sydarex.domain.surveys.model.PrimaryOnboarding
import com.dorredor.android.sydarex.domain.surveys.model.SurveyOnboarding
import com.dorredor.android.sydarex.domain.surveys.model.SurveyOnboardingTileContent
import com.dorredor.android.sydarex.domain.surveys.model.SurveyProvider

import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

import timber.log.Timber

private const val IDENTIFIER_TYPE_DETAIL_TILE = "detail tile"
private const val VALUE_PROPOSITION_LINK = "value proposition image"
private const val LOGO_LINK = "logo"
private const val SMALL_LOGO_LINK = "small logo"
private const val SURVEY_LINK = "action"
private const val INFORMATION_LINK = "information"
private const val BANNER_LOGO_LINK = "detail view"
private const val SURVEY_TYPE = "Survey"

/**
 * providers!! sits outside the per-provider try, so a null providers list throws out of this
 * function instead of yielding an empty list.
 */
fun SurveyDashboardResponse.mapSurveyDashboardResponseToDomainProviders(): List<SurveyProvider> {
	// A provider with a null type compares unequal and is filtered out.
	return providers!!.filter { SURVEY_TYPE.equals(it.type, true) }
		.mapNotNull {
			// NullPointerException comes from the !! fields, NoSuchElementException from getLink
			// finding no matching type, and URISyntaxException from the URI constructor.
			try {
				// Required: name, title, description, tileInText, urls, images, and the action,
				// information, value proposition image, logo and small logo links. Optional:
				// tileOutText, duration and the banner. header and detailTileIdentifierId default
				// to "".
				SurveyProvider(
					name = it.name!!,
					title = it.title!!,
					providerInformation = it.description!!,
					description = it.tileInText!!,
					description2 = it.tileOutText,
					duration = it.duration,
					surveyLink = it.urls!!.getLink(SURVEY_LINK),
					informationLink = it.urls.getLink(INFORMATION_LINK),
					valuePropositionImage = it.images!!.getLink(VALUE_PROPOSITION_LINK),
					providerLogo = it.images.getLink(LOGO_LINK),
					providerSmallLogo = it.images.getLink(SMALL_LOGO_LINK),
					providerBanner = it.images.getNullableLink(BANNER_LOGO_LINK),
					header = it.header ?: "",
					detailTileIdentifierId = it.identifiers?.getIdentifierId(IDENTIFIER_TYPE_DETAIL_TILE) ?: ""
				)
			} catch (exception: NullPointerException) {
				Timber.e(exception, "Mandatory field missing in survey provider ${it.name}")
				null
			} catch (exception: MalformedURLException) {
				Timber.e(exception, "Malformed link in survey provider ${it.name}")
				null
			} catch (exception: URISyntaxException) {
				Timber.e(exception, "Malformed link in survey provider ${it.name}")
				null
			} catch (exception: NoSuchElementException) {
				Timber.e(exception, "Missing link in survey provider ${it.name}")
				null
			}
		}
}

/**
 * Takes the first entry whose type matches ignoring case; for example, "Action" matches "action".
 * No match throws NoSuchElementException, and a null url throws NullPointerException.
 */
private fun List<SurveyDashboardResponse.Link>.getLink(type: String): URI =
	first { type.equals(it.type, true) }.run { URI(url!!) }

/**
 * A missing entry or null url gives null, but a present url with bad syntax still throws
 * URISyntaxException and drops the provider.
 */
private fun List<SurveyDashboardResponse.Link>.getNullableLink(type: String): URI? =
	firstOrNull { type.equals(it.type, true) }?.url?.let { URI(it) }

/**
 * Uses the first matching identifier's id as text (id 42 becomes "42"), or "" when there is no
 * match or the id is null.
 */
private fun List<SurveyDashboardResponse.Identifiers>.getIdentifierId(type: String): String =
	firstOrNull { type.equals(it.type, true) }?.id?.toString() ?: ""

// survey onboarding

fun mapSurveyOnboardingResponseToDomain(surveyOnboardingResponse: SurveyOnboardingResponse) =
	SurveyOnboarding(
		primaryOnboarding = surveyOnboardingResponse.callToAction!!.let(::mapToPrimaryOnboarding),
		onboardingContents = surveyOnboardingResponse.onboarding!!.let(::mapToOnboardingContents),
		termsAndConditions = surveyOnboardingResponse.terms!!
	)

/**
 * Never throws: each field becomes "" when onboardingTileTile or that field is null.
 */
fun mapSurveyOnboardingTileContentResponseToDomain(surveyOnboardingTileResponse: SurveyOnboardingTileResponse): SurveyOnboardingTileContent {
	return SurveyOnboardingTileContent(
		title = surveyOnboardingTileResponse.onboardingTileTile?.title ?: "",
		body = surveyOnboardingTileResponse.onboardingTileTile?.longDescription ?: "",
		bodyAction = surveyOnboardingTileResponse.onboardingTileTile?.shortDescription ?: "",
		button = surveyOnboardingTileResponse.onboardingTileTile?.buttonTitle ?: ""
	)
}

/**
 * Null title or description throws NullPointerException with no catch here, so it propagates out
 * of the onboarding mapping.
 */
private fun mapToPrimaryOnboarding(callToAction: CallToAction) =
	PrimaryOnboarding(
		title = callToAction.title!!,
		description = callToAction.description!!
	)

/**
 * Failing items are logged and skipped, so the result can be shorter than the input or empty.
 */
private fun mapToOnboardingContents(onboarding: List<OnboardingContentResponse>) =
	onboarding.mapNotNull {
		try {
			// The image is the first entry typed "icon", ignoring case. URL rejects strings
			// without a known protocol with MalformedURLException, for example "images/a.png".
			OnboardingContent(
				title = it.title!!,
				description = it.description!!,
				image = URL(it.images!!.first { image -> image.type.equals("icon", true) }.url!!)
			)
		} catch (exception: NullPointerException) {
			Timber.e(exception, "Mandatory field missing in survey onboarding ${it.title}")
			null
		} catch (exception: MalformedURLException) {
			Timber.e(exception, "Malformed image link in survey onboarding ${it.title}")
			null
		} catch (exception: NoSuchElementException) {
			Timber.e(exception, "Missing image link in survey onboarding ${it.title}")
			null
		}
	}
