/*
 * Drives a card screen by feeding card, member, dollar balance and wallet results from
 * repositories and use cases into a Display, and sends navigation requests to a Router. inject
 * must run before onPostCreate, because display and router are lateinit and onPostCreate uses
 * display straight away. Each Rx result goes through a subscriber field that is built once.
 * onPostCreate subscribes the card and member streams, user actions start the one-shot calls, and
 * onResume, onPause and onDestroy resubscribe, dispose and clear every subscriber. Apart from
 * those subscribers, the only mutable state is the hint toggle flag.
 */
package com.dorredor.android.sydarex.ui.home

import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.application.rx.ObservableSubscriber
import com.dorredor.android.sydarex.application.rx.SingleSubscriber
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.SYDAREX_DOLLARS_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.HINT_SECTION_STATE
import com.dorredor.android.sydarex.domain.analytics.model.MY_CARD_STATE
import com.dorredor.android.sydarex.domain.analytics.model.PIN_CARD_WIDGET_ACTION
import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.card.model.Card
import com.dorredor.android.sydarex.domain.card.usecase.RefreshHomeTabUseCase
import com.dorredor.android.sydarex.domain.common.formatName
import com.dorredor.android.sydarex.domain.common.model.Resource
import com.dorredor.android.sydarex.domain.exception.AccessCodeNotSetForDollarsError
import com.dorredor.android.sydarex.domain.extensions.bigDecimalZeroDollars
import com.dorredor.android.sydarex.domain.extensions.toCurrencyString
import com.dorredor.android.sydarex.domain.home.usecase.GetGoogleWalletUrlUseCase
import com.dorredor.android.sydarex.domain.home.usecase.PinWidgetUseCase
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.model.Member
import com.dorredor.android.sydarex.domain.member.usecase.GetSydarexNumberUseCase
import com.dorredor.android.sydarex.domain.common.formatSydarexNumber
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.presentation.extensions.getTiltedCardImage

import java.math.BigDecimal

import javax.inject.Inject

import timber.log.Timber

class MyCardPresenter @Inject constructor(
    private val cardRepository: CardRepository,
    private val getGoogleWalletUrlUseCase: GetGoogleWalletUrlUseCase,
    private val memberRepository: MemberRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val getSydarexNumberUseCase: GetSydarexNumberUseCase,
    private val refreshHomeTabUseCase: RefreshHomeTabUseCase,
    private val pinWidgetUseCase: PinWidgetUseCase
) : Presenter {

    /**
     * Records which section is visible. It starts false, so the first hint click shows the hint
     * section. Only onHintTextClicked changes it.
     */
    private var isHintSectionShown: Boolean = false
    /**
     * Reading this before inject has run throws UninitializedPropertyAccessException.
     */
    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * The callbacks are bound once as method references, so every later subscribe or resubscribe
     * on this field reports to the same two handlers.
     */
    private val getDollarBalanceSubscriber = SingleSubscriber(
        onSuccess = ::onGetDollarBalanceSuccess,
        onError = ::onGetDollarBalanceError
    )
    private val cardSubscriber = ObservableSubscriber(::onCardUpdated)
    private val memberSubscriber = ObservableSubscriber(::onMemberUpdated)
    /**
     * Both callbacks are empty, so a tab refresh that finishes or fails leaves the display
     * unchanged here.
     */
    private val refreshTabSubscriber = CompletableSubscriber({}, {})
    private val getGoogleWalletUrlUseCaseSubscriber = SingleSubscriber(
        onSuccess = ::onSaveToGoogleWalletSuccess,
        onError = ::onSaveToGoogleWalletError
    )

    /**
     * Brightness is raised here and restored only in onDestroy. A stored first name is shown at
     * once, before the member stream emits, and onMemberUpdated replaces it when data arrives.
     */
    override fun onPostCreate() {
        display.setScreenBrightnessToFull()
        cardSubscriber.subscribe(cardRepository.cardDetails)
        memberSubscriber.subscribe(memberRepository.getMember())
        memberRepository.getStoredFirstName()?.let { firstName ->
            display.showMemberName(firstName.formatName())
        }
        analyticsRepository.trackState(MY_CARD_STATE)
    }

    fun inject(display: Display, router: Router) {
        this.display = display
        this.router = router
    }

    /**
     * Resumes every subscriber, including those for the one-shot balance and wallet calls, in the
     * same set that onPause disposes.
     */
    override fun onResume() {
        cardSubscriber.resubscribe()
        getDollarBalanceSubscriber.resubscribe()
        memberSubscriber.resubscribe()
        refreshTabSubscriber.resubscribe()
        getGoogleWalletUrlUseCaseSubscriber.resubscribe()
    }

    override fun onPause() {
        cardSubscriber.dispose()
        getDollarBalanceSubscriber.dispose()
        memberSubscriber.dispose()
        refreshTabSubscriber.dispose()
        getGoogleWalletUrlUseCaseSubscriber.dispose()
    }

    /**
     * Restores brightness before clearing the subscribers. That needs display, so inject must
     * still have been called.
     */
    override fun onDestroy() {
        display.setScreenBrightnessBackToDefault()
        cardSubscriber.clear()
        getDollarBalanceSubscriber.clear()
        memberSubscriber.clear()
        refreshTabSubscriber.clear()
        getGoogleWalletUrlUseCaseSubscriber.clear()
    }

    /**
     * Flips the view. With the flag false, the card section is hidden, the hint section is shown,
     * HINT_SECTION_STATE is tracked and the flag becomes true. The next click reverses this and
     * tracks MY_CARD_STATE.
     */
    fun onHintTextClicked() {
        if (isHintSectionShown) {
            display.hideHintSection()
            display.showMyCardSection()
            analyticsRepository.trackState(MY_CARD_STATE)
        } else {
            display.hideMyCardSection()
            display.showHintSection()
            analyticsRepository.trackState(HINT_SECTION_STATE)
        }
        isHintSectionShown = !isHintSectionShown
    }

    /**
     * The prompt is swapped for a loader when the refresh is subscribed. Under RxJava,
     * doAfterTerminate hides the loader after onSuccess or onError has run, but not when the call
     * is disposed.
     */
    fun onViewSydarexDollarsClicked() {
        analyticsRepository.trackAction(SYDAREX_DOLLARS_ACTION)
        getDollarBalanceSubscriber.subscribe(
            cardRepository.refreshDollarBalance()
                .doOnSubscribe {
                    display.hideViewSydarexDollarsPrompt()
                    display.showSydarexDollarsLoading()
                }
                .doAfterTerminate {
                    display.hideSydarexDollarsLoading()
                })
    }

    internal fun onGetDollarBalanceSuccess(dollarBalance: BigDecimal) {
        display.showDollarBalance(dollarBalance.toCurrencyString())
    }

    /**
     * A missing access code is shown as a zero balance, formatted the same way as a real one. Any
     * other error brings the prompt back so the user can try again.
     */
    internal fun onGetDollarBalanceError(error: Throwable) {
        when (error) {
            is AccessCodeNotSetForDollarsError -> display.showDollarBalance(bigDecimalZeroDollars().toCurrencyString())
            else -> display.showViewSydarexDollarsPrompt()
        }
    }

    /**
     * The pin itself is delegated to the view. The action is tracked without waiting for any
     * result.
     */
    fun onPinWidgetRequested() {
        display.pinWidget()
        analyticsRepository.trackAction(PIN_CARD_WIDGET_ACTION)
    }

    fun onCloseButtonClicked() {
        router.navigateBack()
    }

    /**
     * The refresh result is not used here, so any visible change has to come through the card or
     * member streams.
     */
    fun onRefreshCardRequested() {
        refreshTabSubscriber.subscribe(refreshHomeTabUseCase.refresh())
    }

    fun onSydarexNumberLongPressed() {
        display.copySydarexNumber()
    }

    /**
     * The loader appears on subscribe and is hidden after either outcome. A URL goes to the
     * Router, and a failure shows an error and is logged through Timber.
     */
    fun onSaveGoogleWalletRequested() {
        getGoogleWalletUrlUseCaseSubscriber.subscribe(
            getGoogleWalletUrlUseCase.execute()
                .doOnSubscribe {
                    display.showSaveToGoogleWalletLoading()
                }
                .doAfterTerminate {
                    display.hideSaveToGoogleWalletLoading()
                })
    }

    internal fun onSaveToGoogleWalletSuccess(url: String) {
        router.navigateToGoogleWallet(url)
    }

    internal fun onSaveToGoogleWalletError(error: Throwable) {
        display.showSaveToGoogleWalletError()
        Timber.e(error)
    }

    /**
     * A present value is always rendered, whatever the resource state. The Sydarex number comes
     * from getSydarexNumberUseCase, not from the card.
     */
    internal fun onCardUpdated(card: Resource<Card>) {
        val data = card.value
        if (data != null) {
            display.showBarCode(data.barCode)
            display.setCardIcon(data.getTiltedCardImage())
            display.showSydarexNumber(getSydarexNumberUseCase.getSydarexNumber().formatSydarexNumber())

            // The theme and the pin option are set on every emission, so a later card update can
            // switch either one back.
            if (data.isSubscribedToSydarexMax) {
                display.showSydarexMaxTheme()
            } else {
                display.showStandardTheme()
            }

            if (pinWidgetUseCase.allowWidgetPinning()) {
                display.showPinWidgetOption()
            } else {
                display.hidePinWidgetOption()
            }
        } else {
            when (card.state) {
                Resource.ResourceState.LOADING -> display.showMemberLoading()
                Resource.ResourceState.ERROR -> {
                    display.showMemberError()
                    display.hidePinWidgetOption()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Emissions without a value, such as loading or error, are ignored, so an earlier or stored
     * name stays on screen.
     */
    internal fun onMemberUpdated(member: Resource<Member>) {
        val data = member.value
        if (data != null) {
            display.showMemberName(data.firstName.formatName())
        }
    }

    /**
     * View contract used by the presenter. setCardIcon receives the Int returned by
     * getTiltedCardImage, and showDollarBalance receives text that has already been formatted as
     * currency.
     */
    interface Display {
        fun pinWidget()
        fun hideViewSydarexDollarsPrompt()
        fun showSydarexDollarsLoading()
        fun hideSydarexDollarsLoading()
        fun showDollarBalance(dollarBalance: String)
        fun showStandardTheme()
        fun showSydarexMaxTheme()
        fun showViewSydarexDollarsPrompt()
        fun showHintSection()
        fun hideHintSection()
        fun hideMyCardSection()
        fun showMyCardSection()
        fun showPinWidgetOption()
        fun hidePinWidgetOption()
        fun showSaveToGoogleWalletLoading()
        fun hideSaveToGoogleWalletLoading()
        fun setCardIcon(icon: Int)
        fun showBarCode(barcodeNumber: String)
        fun showMemberName(memberFirstName: String)
        fun showSydarexNumber(formattedSydarexNumber: String)
        fun showMemberLoading()
        fun showMemberError()
        fun showSaveToGoogleWalletError()
        fun copySydarexNumber()
        fun setScreenBrightnessToFull()
        fun setScreenBrightnessBackToDefault()
    }

    /**
     * Navigation contract. navigateToGoogleWallet receives the URL exactly as the use case
     * returned it.
     */
    interface Router {
        fun navigateToGoogleWallet(url: String)
        fun navigateBack()
    }
}
