/*
 * Converts a state-management response into the domain StateManagement by turning its raw name and
 * status strings into the StateName and StateStatus enums. The constants hold the exact strings
 * expected in the response. The two String? extensions compare against them with case-sensitive
 * equality, so any unknown or null string maps to the INVALID member instead of throwing.
 */
package com.dorredor.android.sydarex.datalayer.statemanagement.mapper

import com.dorredor.android.sydarex.datalayer.statemanagement.model.StateManagementResponse
import com.dorredor.android.sydarex.domain.statemanagement.model.StateManagement
import com.dorredor.android.sydarex.domain.statemanagement.model.StateName
import com.dorredor.android.sydarex.domain.statemanagement.model.StateStatus

const val VELOCITY_ON_BOARDING_STATE_NAME =
	"autosweep-onboarding-tile"
const val FUEL_DOCKET_PRODUCT_NOTIFICATION_NAME =
	"fueldocket-product-notification"
const val PEANUTLABS_SURVEY_DETAIL_STATE_NAME =
	"peanutlabs-survey-detail-tile"
const val PUREPROFILE_SURVEY_DETAIL_STATE_NAME =
	"pureprofile-survey-detail-tile"
const val SURVEY_ONBOARDING_STATE_NAME = "survey-onboarding-tile"
const val NOT_SET_STATUS = "not-set"
const val VIEWED_STATUS = "viewed"
const val DISMISSED_STATUS = "dimissed"

/**
 * The name and status are converted independently, so a valid status can come back paired with an
 * INVALID name.
 */
fun mapStateManagementResponseToDomain(
	stateManagementResponse: StateManagementResponse
): StateManagement {
	return StateManagement(
		stateManagementResponse.stateName.toStateName(),
		stateManagementResponse.status.toStateStatus()
	)
}

/**
 * The receiver is nullable, so null falls through to else. A differently cased value such as
 * "Survey-Onboarding-Tile" also yields INVALID.
 */
fun String?.toStateName(): StateName {
	return when (this) {
		VELOCITY_ON_BOARDING_STATE_NAME ->
			StateName.AUTOSWEEP_ON_BOARDING_TILE
		FUEL_DOCKET_PRODUCT_NOTIFICATION_NAME ->
			StateName.FUELDOCKET_PRODUCT_NOTIFICATION
		PEANUTLABS_SURVEY_DETAIL_STATE_NAME ->
			StateName.PEANUT_LABS_DETAIL_TILE
		SURVEY_ONBOARDING_STATE_NAME ->
			StateName.SURVEY_ONBOARDING_TILE
		PUREPROFILE_SURVEY_DETAIL_STATE_NAME ->
			StateName.PUREPROFILE_SURVEY_DETAIL_TILE
		else -> StateName.INVALID
	}
}

/**
 * Exact match only: "VIEWED" in upper case, an empty string or null all give StateStatus.INVALID.
 */
fun String?.toStateStatus(): StateStatus {
	return when (this) {
		VIEWED_STATUS -> StateStatus.VIEWED
		DISMISSED_STATUS -> StateStatus.DISMISSED
		NOT_SET_STATUS -> StateStatus.NOT_SET
		else -> StateStatus.INVALID
	}
}
