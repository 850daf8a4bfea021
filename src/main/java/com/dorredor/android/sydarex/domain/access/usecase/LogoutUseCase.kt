/*
 * Returns the app to a logged-out state by wiping cached data from many repositories and data
 * stores, then telling AccessRepository to log out, with an optional analytics event at the end. A
 * separate method deals with objects outside the repositories, namely the home screen widget and
 * push registration. logout() does not call clearAppState(), so a caller that needs both must call
 * each.
 */
package com.dorredor.android.sydarex.domain.access.usecase

import android.app.Application
import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore
import com.dorredor.android.sydarex.datalayer.common.ConfigurationDataStore
import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.catalogue.CatalogueRepository
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.notification.NotificationRepository
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.partner.PartnerRepository
import com.dorredor.android.sydarex.domain.surveys.SurveyRepository
import com.dorredor.android.sydarex.domain.transactions.TransactionRepository
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface
import com.dorredor.android.sydarex.utils.WidgetUtils
import com.pushio.manager.PushIOManager
import javax.inject.Inject

class LogoutUseCase @Inject constructor(
    private val accessRepository: AccessRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val memberRepository: MemberRepository,
    private val offerRepository: OfferRepository,
    private val partnerRepository: PartnerRepository,
    private val notificationManager: SydarexNotificationInterface,
    private val gameController: GameControllerInterface,
    private val cardRepository: CardRepository,
    private val surveyRepository: SurveyRepository,
    private val transactionRepository: TransactionRepository,
    private val preferencesRepository: PreferenceRepository,
    private val notificationRepository: NotificationRepository,
    private val velocityRepository: VelocityRepository,
    private val catalogueRepository: CatalogueRepository,
    private val biometricDataStore: BiometricDataStore,
    private val configurationDataStore: ConfigurationDataStore,
    private val context: Application
) {

    /** Puts the app State in a Logged Out State. **/
    fun logout(analyticsTracking: Boolean = false) {
        // The clearing steps run synchronously in this fixed order and return nothing, so an
        // exception from any step skips every later step, including the access logout.
        notificationManager.clearAll()
        gameController.clearGameData()
        partnerRepository.clearUnselectedFilters()
        catalogueRepository.clearCatalogues()
        offerRepository.clearOffers()
        cardRepository.clearCardDetails()
        memberRepository.clearMemberDetails()
        surveyRepository.clearSurveys()
        transactionRepository.clearTransactions()
        preferencesRepository.clearPreferences()
        notificationRepository.unregisterNotificationsId()
        velocityRepository.clearVelocityContents()
        biometricDataStore.clearBiometricState()
        configurationDataStore.clearOnboardingExperienceDetails()

        // The session ends only after member, card, offer and other cached data have been cleared
        // above.
        accessRepository.logout()

        // Analytics tracking defaults to false, so only callers passing true record the logout,
        // and the event is sent after the session has ended.
        if (analyticsTracking) {
            analyticsRepository.notifyLogout()
        }
    }

    /** Clears the state of any external objects associated with the app. **/
    fun clearAppState() {
        // Both calls here use the injected Application context, so this method can run without any
        // activity or view.
        WidgetUtils.refresh(context)

        // apply returns the manager itself, which is then discarded; only the unregisterApp() side
        // effect matters.
        PushIOManager.getInstance(context)
            .apply { unregisterApp() }
    }

}
