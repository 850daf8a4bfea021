/*
 * Runs the app component's repositories and use cases against a BackendServer started for each
 * test, and checks what a read returns after a write. Before each test the server starts on a free
 * port and its base URL becomes the stub host override in SharedConfiguration; after each test it
 * stops. Every Rx source is subscribed with test() and driven through await, which pumps the main
 * looper until the source ends. get, run and first then take the single value, the completion or
 * the first emission, and each fails on any error.
 */
package com.dorredor.android.sydarex.datalayer

import android.os.Looper
import au.com.sydarex.config.SharedConfiguration
import com.dorredor.android.sydarex.SydarexApp
import com.dorredor.android.sydarex.domain.exception.ForbiddenError
import com.dorredor.android.sydarex.domain.offers.model.OfferStatus
import com.dorredor.android.sydarex.domain.offers.usecase.ActivateOfferUseCase_Factory
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationSource
import com.dorredor.android.sydarex.domain.offers.usecase.ActivationSuccess
import com.dorredor.android.sydarex.domain.offers.usecase.HideOfferUseCase_Factory
import com.dorredor.android.sydarex.domain.transactions.model.FilterType
import com.dorredor.android.sydarex.domain.transactions.model.TransactionType
import com.dorredor.android.sydarex.domain.transactions.usecase.GetFilteredTransactionHistoryUseCase_Factory
import com.dorredor.android.sydarex.forsta.ForstaUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** The app's data calls through the component's repositories and use cases, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class BackendDataTest {

    private lateinit var server: BackendServer
    /**
     * A getter, so every use reads the component from the current application object.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as SydarexApp).component

    /** A free port, not the fixed stub host, as other builds may hold it; no client is built yet. */
    @Before
    fun startServer() {
        // Port 0 lets the system choose the port; baseUrl() then reports the address actually
        // bound.
        server = BackendServer.start(0, false)
        // In the Stub environment base URLs come from this override, as ConfigurationImplTest
        // shows, so repository calls reach this server.
        SharedConfiguration.stubHostnameOverride = server.baseUrl()
    }

    @After
    fun stopServer() = server.stop()

    /** Results come on the main thread, so it loops while the network call runs on io. */
    private fun <T> await(observer: TestObserver<T>): TestObserver<T> {
        // Polls in 10 ms steps and runs queued main-thread work between them, so results delivered
        // on the main thread can arrive; the loop ends only when the source terminates.
        while (!observer.awaitTerminalEvent(10, java.util.concurrent.TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A last idle drains anything still queued on the main looper after the terminal event,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return observer
    }

    /**
     * values().single() throws unless exactly one value arrived.
     */
    private fun <T> get(single: Single<T>): T = await(single.test()).assertNoErrors().values().single()
    private fun run(completable: Completable) { await(completable.test()).assertNoErrors() }
    /**
     * take(1) ends a stream that may never complete after its first emission, so await can return.
     */
    private fun <T> first(observable: Observable<T>): T = await(observable.take(1).test()).assertNoErrors().values().single()

    @Test
    fun fetchesTheAppConfigurationAndStoresItsLinks() {
        get(component.startupRepository.getStartupStatus())
        // The assertion rests on the fetch writing links into configurationDataStore as a side
        // effect, not on the returned status.
        assertEquals("https://sydarex.example/terms", component.configurationDataStore.termsAndConditionsUrl)
    }

    @Test
    fun fetchesTheMemberAndEditsTheSurname() {
        assertEquals("Citizen", get(component.memberRepository.fetchMemberDetails()).surname)
        // The save is checked through a second fetch, so the new surname must come back from the
        // server.
        run(component.memberRepository.saveSurname("Alex", "Example"))
        assertEquals("Example", get(component.memberRepository.fetchMemberDetails()).surname)
    }

    @Test
    fun listsActivatesAndHidesOffers() {
        val offers = component.offerRepository
        run(offers.refreshOffers())
        run(offers.refreshOfferCategories())
        // Only offers with a single detail that is still AVAILABLE are picked, so each has exactly
        // one offerId to look up afterwards.
        val available = first(offers.getOffers()).filter { it.offerDetails.size == 1 && it.offerDetails[0].offerStatus == OfferStatus.AVAILABLE }
        // Destructuring needs at least two such offers; with fewer, component2 throws.
        val (toActivate, toHide) = available.take(2)
        // Use cases are built through their generated factories' newInstance with the component's
        // repositories and a new ForstaUseCase each.
        val activate = ActivateOfferUseCase_Factory.newInstance(component.analyticsRepository, offers, component.notificationViewContentRepository, ForstaUseCase())
        assertTrue(get(activate.execute(toActivate.offerDetails[0], ActivationSource.Tile)) is ActivationSuccess)
        run(HideOfferUseCase_Factory.newInstance(component.analyticsRepository, offers, ForstaUseCase()).execute(toHide))

        // Refreshing again re-reads the server, so the statuses reflect what the activate and hide
        // calls sent.
        run(offers.refreshOffers())
        // Maps each offerId to its status across all details; a duplicate id keeps the last status
        // seen.
        val status = first(offers.getOffers()).flatMap { it.offerDetails }.associate { it.offerId to it.offerStatus }
        assertEquals(OfferStatus.ACTIVATED, status[toActivate.offerDetails[0].offerId])
        assertEquals(OfferStatus.DISABLED, status[toHide.offerDetails[0].offerId])
    }

    @Test
    fun setsAPreferenceThatIsReadBack() {
        val preferences = component.preferenceRepository
        run(preferences.fetchPreferences())
        // The first fetch reads eight points as on; setFuelPreference(false) emits the stored
        // value false, and a new fetch confirms the server kept it.
        assertTrue(preferences.isFuelPreferenceEightPoints())
        assertEquals(false, get(preferences.setFuelPreference(false)))
        run(preferences.fetchPreferences())
        assertFalse(preferences.isFuelPreferenceEightPoints())
    }

    @Test
    fun redeemsPointsForDollars() {
        val card = component.cardRepository
        val points = get(card.refreshCardDetails()).points
        // Redeems 2000 points with code 1234; the balance is then read fresh and must drop by
        // exactly 2000, so 5000 would become 3000.
        run(card.redeemDollars(10, 2000, "1234"))
        assertEquals(points - 2000, get(card.refreshCardDetails()).points)
    }

    @Test
    fun filtersTransactionsByType() {
        val transactions = component.transactionRepository
        run(transactions.refreshTransactions())
        // The filter is set on the repository before the use case reads it, so the use case's
        // stream carries only BONUS entries.
        transactions.applyFilter(FilterType.BONUS)
        val bonus = first(GetFilteredTransactionHistoryUseCase_Factory.newInstance(transactions).getTransactions())
        assertTrue(bonus.isNotEmpty())
        assertTrue(bonus.all { it.type == TransactionType.BONUS })
    }

    @Test
    fun mapsARefusalToTheDomainError() {
        // Errors are collected instead of asserted absent; with code 0000 the server refuses, and
        // the repository maps the refusal to ForbiddenError carrying the body's message.
        val error = await(component.cardRepository.redeemDollars(10, 2000, "0000").test()).errors().single()
        assertTrue(error is ForbiddenError)
        assertEquals("The access code is wrong", error.message)
    }
}
