/*
 * Persists a viewed flag and a Long timestamp for each of three survey screens: onboarding,
 * PureProfile detail and Peanut Labs detail. Values are kept in SharedPreferencesDataStore under
 * fixed keys from the private companion. Each flag getter returns null when its key was never
 * stored, so callers can tell "never set" apart from false. Each flag setter ignores a null
 * argument. The timestamp getters call retrieveLong directly, with no presence check.
 */
package com.dorredor.android.sydarex.datalayer.surveys

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore

class SurveyDataStore(
	private val preferences: SharedPreferencesDataStore
) {

	/**
	 * hasValue is checked first so an absent key yields null rather than whatever retrieveBoolean
	 * returns for a missing key. The other two flag getters follow the same pattern.
	 */
	fun isSurveysOnboardingViewed(): Boolean? {
		return if (preferences.hasValue(IS_SURVEYS_ONBOARDING_VIEWED)) preferences.retrieveBoolean(
			IS_SURVEYS_ONBOARDING_VIEWED
		) else null
	}

	/**
	 * A null argument writes nothing and does not clear the key, so calling this with null after
	 * true leaves true stored. The other two flag setters behave the same way.
	 */
	fun setSurveysOnboardingViewed(value: Boolean?) {
		value?.let { preferences.setBoolean(IS_SURVEYS_ONBOARDING_VIEWED, it) }
	}

	/**
	 * No hasValue check here, so for a never-written key the result is whatever retrieveLong
	 * returns by default.
	 */
	fun isSurveysOnboardingViewedLastUpdatedTime(): Long {
		return preferences.retrieveLong(IS_SURVEYS_ONBOARDING_VIEWED_UPDATED_TIME_KEY)
	}

	fun setSurveysOnboardingViewedLastUpdatedTime(value: Long) {
		preferences.setLong(IS_SURVEYS_ONBOARDING_VIEWED_UPDATED_TIME_KEY, value)
	}


	fun isPureProfileDetailsViewed(): Boolean? {
		return if (preferences.hasValue(IS_PURE_PROFILE_DETAILS_VIEWED)) preferences.retrieveBoolean(
			IS_PURE_PROFILE_DETAILS_VIEWED
		) else null
	}

	fun setPureProfileDetailsViewed(value: Boolean?) {
		value?.let { preferences.setBoolean(IS_PURE_PROFILE_DETAILS_VIEWED, it) }
	}

	fun isPureProfileDetailsViewedLastUpdatedTime(): Long {
		return preferences.retrieveLong(IS_PURE_PROFILE_DETAILS_VIEWED_UPDATED_TIME_KEY)
	}

	fun setPureProfileDetailsViewedLastUpdatedTime(value: Long) {
		preferences.setLong(IS_PURE_PROFILE_DETAILS_VIEWED_UPDATED_TIME_KEY, value)
	}

	fun isPeanutLabsDetailsViewedLastUpdatedTime(): Long {
		return preferences.retrieveLong(IS_PEANUT_LABS_DETAILS_VIEWED_UPDATED_TIME_KEY)
	}

	fun setPeanutLabsDetailsViewedLastUpdatedTime(value: Long) {
		preferences.setLong(IS_PEANUT_LABS_DETAILS_VIEWED_UPDATED_TIME_KEY, value)
	}

	fun isPeanutLabsDetailsViewed(): Boolean? {
		return if (preferences.hasValue(IS_PEANUT_LABS_DETAILS_VIEWED)) preferences.retrieveBoolean(
			IS_PEANUT_LABS_DETAILS_VIEWED
		) else null
	}

	fun setPeanutLabsDetailsViewed(value: Boolean?) {
		value?.let { preferences.setBoolean(IS_PEANUT_LABS_DETAILS_VIEWED, it) }
	}

	/**
	 * The keys are opaque strings. Changing one orphans the previously stored value, and the
	 * matching flag getter would then report null.
	 */
	private companion object {
		const val IS_SURVEYS_ONBOARDING_VIEWED =
			"f062c688-6097-11eb-ae93-0242ac130002"
		const val IS_SURVEYS_ONBOARDING_VIEWED_UPDATED_TIME_KEY =
			"fe9793e6-6097-11eb-ae93-0242ac130002"
		const val IS_PEANUT_LABS_DETAILS_VIEWED =
			"64efeb15-e576-46e5-8f59-c357041c5f89"
		const val IS_PEANUT_LABS_DETAILS_VIEWED_UPDATED_TIME_KEY =
			"d6ef6986-e9b0-4603-9d4a-03cd4a00556b"
		const val IS_PURE_PROFILE_DETAILS_VIEWED =
			"cdd282f6-671e-47e8-84e3-5bbecbf146aa"
		const val IS_PURE_PROFILE_DETAILS_VIEWED_UPDATED_TIME_KEY =
			"858fb326-dc66-4457-97ab-3955bd2387e5"
	}
}
