/*
 * Contract for member preferences and for one-time onboarding flags. fetchPreferences loads the
 * data with no result value, and synchronous getters such as isFuelPreferenceEightPoints then read
 * it. Setters that return Single<Boolean> report a Boolean outcome, and fuel changes can also be
 * observed as a stream. Dollar-off content has both a refresh call and an observable view.
 */
package com.dorredor.android.sydarex.domain.member

import com.dorredor.android.sydarex.domain.settings.dollaroff.model.DollarOffPreferenceViewContent

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface PreferenceRepository {
    fun fetchPreferences(): Completable

    fun clearPreferences()

    fun isPreferenceError(): Boolean

    fun isFuelPreferenceEightPoints(): Boolean

    fun listenForFuelPreferenceUpdates(): Observable<Boolean>

    /**
     * The Boolean selects between the eight-points fuel option and the other option.
     */
    fun setFuelPreference(isEightPoints: Boolean): Single<Boolean>

    fun setVelocityAutoTransferEnabled(autoTransferEnabled: Boolean): Single<Boolean>

    fun setVelocityOnboardingToRead()

    fun hasSeenVelocityOnboarding(): Boolean

    fun setFuelOnboardingToRead()

    fun hasSeenFuelOnboarding(): Boolean

    /**
     * Survey onboarding is tracked separately for each providerName, so the same string must be
     * used for both setting and checking.
     */
    fun setSurveyProviderOnboardingToRead(providerName: String)

    fun hasSeenSurveyProviderOnboarding(providerName: String): Boolean

    fun isDollarOffEnabled(): Boolean

    /**
     * With the default false, callers do not ask for a forced refresh.
     */
    fun refreshDollarOffPreferenceViewContent(isForceRefresh: Boolean = false): Single<DollarOffPreferenceViewContent>

    fun getDollarOffPreferenceViewContent(): Observable<DollarOffPreferenceViewContent>

    fun setDollarOffPreference(isDollarOffEnabled: Boolean): Single<Boolean>

    fun setWelcomeMessageToRead(): Completable

    fun hasReadBoosterOptIn(): Boolean

    fun setBoosterOnboardingToRead(): Completable

    fun hasSeenMaxOnboarding(): Boolean

    fun setMaxOnboardingToRead()

    fun setWelcomeOfferMessageV2ToRead(): Completable

    fun hasSeenWelcomeMessage(): Boolean

    fun setNotificationPermissionsSkipCount(count: Int)

    fun getNotificationPermissionsSkipCount(): Int

    /**
     * Stored as a Long whose unit is set by callers, alongside the skip count.
     */
    fun setRequestNotificationPermissionsInitialDate(date: Long)

    fun getRequestNotificationPermissionsInitialDate(): Long
}
