/*
 * Drives the screen where the user enters a PIN before redeeming points for dollars on a card. The
 * view and navigation are supplied later through inject, and the amounts arrive through
 * onIntentReceived; both must happen before any user action. A confirmed PIN first shows a
 * confirmation step, and only onRedeemDollarsConfirmed sends the request through CardRepository.
 * The result comes back through redeemDollarsSubscriber, whose lifecycle follows onResume, onPause
 * and onDestroy, and leads to either the success route or a generic error.
 */
package com.dorredor.android.sydarex.presentation.redeem

import android.net.Uri

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting

import com.dorredor.android.sydarex.R
import com.dorredor.android.sydarex.application.rx.CompletableSubscriber
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.analytics.model.REDEEM_POINTS_PHYSICAL_CARD_REMINDER_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REDEEM_POINTS_REDEEM_CANCEL_ACTION
import com.dorredor.android.sydarex.domain.analytics.model.REDEEM_POINTS_SET_PIN_STATE
import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.common.toAndroidUri
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class SetEftposPinPresenter @Inject constructor(
  private val analyticsRepository: AnalyticsRepository,
  private val cardRepository: CardRepository,
  private val config: Configuration
) : Presenter {

  // region Presenter lifecycle
  override fun onPostCreate() {
    // Records the set-PIN screen view once, when the screen is created rather than on every
    // resume.
    analyticsRepository.trackState(REDEEM_POINTS_SET_PIN_STATE)
  }

  override fun onResume() {
    redeemDollarsSubscriber.resubscribe()
  }

  override fun onPause() {
    redeemDollarsSubscriber.dispose()
  }

  override fun onDestroy() {
    redeemDollarsSubscriber.clear()
  }
  // endregion

  // region Injected members
  private lateinit var display: Display
  private lateinit var router: Router
  // endregion

  // region Intent parameters
  private var selectedDollars: Long = 0
  /**
   * Both amounts stay 0 until onIntentReceived runs, and are passed unchanged to the redeem
   * request and the success route.
   */
  private var selectedPoints: Long = 0
  // endregion

  // region Internal members
  private lateinit var pinValue: String
  // endregion

  // region RX Subscribers
  private val redeemDollarsSubscriber = CompletableSubscriber(this::onRedeemSuccess, this::onRedeemFailure)
  // endregion

  // region Intent initialization
  fun onIntentReceived(
    selectedDollars: Long?,
    selectedPoints: Long?,
  ) {
    // Both arguments are nullable, but the !! throws a NullPointerException if either is missing,
    // so the caller must always supply both.
    this.selectedDollars = selectedDollars!!
    this.selectedPoints = selectedPoints!!
  }
  // endregion

  // region Injection
  fun inject(
    display: Display,
    router: Router
  ) {
    this.display = display
    this.router = router
  }
  // endregion

  // region User actions
  fun onBackClicked() {
    display.hideKeyboard()
    router.navigateBack()
  }

  fun onDisclaimerLinkClicked() {
    router.navigateToUri(config.sydarexDollarsTermsAndConditionsUrl.toAndroidUri())
  }

  /**
   * The PIN is stored before validation so that a later onRedeemDollarsConfirmed can send it. That
   * method reads the lateinit field and will throw if it is called before this one.
   */
  fun onConfirmPinClicked(pinValue: String) {
    this.pinValue = pinValue

    display.hideKeyboard()

    // Only a minimum length is checked: "123" (length 3) shows the error, while "1234" and "12345"
    // both go on to the confirmation.
    when (pinValue.length < REQUIRED_PIN_LENGTH) {
      true -> display.showInsufficientPinLengthError()
      false -> display.showRedeemConfirmation()
    }
  }

  fun onRedeemDollarsConfirmed() {
    // The action is tracked before the request is made, so it is recorded even if the redeem later
    // fails.
    analyticsRepository.trackAction(REDEEM_POINTS_PHYSICAL_CARD_REMINDER_ACTION)
    // The loading indicator is shown when the request is subscribed and hidden after it finishes
    // with either success or error.
    cardRepository.redeemDollars(selectedDollars, selectedPoints, pinValue)
      .doOnSubscribe { display.showLoading() }
      .doAfterTerminate { display.hideLoading() }
      .apply(redeemDollarsSubscriber::subscribe)
  }

  fun onRedeemDollarsCancelled() {
    analyticsRepository.trackAction(REDEEM_POINTS_REDEEM_CANCEL_ACTION)
  }
  // endregion

  // region Actions
  @VisibleForTesting
  fun onRedeemSuccess() {
    router.navigateToRedeemSuccess(selectedDollars)
  }

  @VisibleForTesting
  fun onRedeemFailure(throwable: Throwable) {
    // The throwable is ignored, so every failure shows the same generic title and message.
    display.showRedeemError(R.string.error_generic_title, R.string.generic_error_message)
  }
  // endregion

  // region Contracts
  interface Display {
    fun showInsufficientPinLengthError()
    fun showRedeemConfirmation()
    fun showRedeemError(@StringRes title: Int, @StringRes errorMessage: Int)
    fun showLoading()
    fun hideLoading()
    fun hideKeyboard()
  }

  interface Router {
    fun navigateToRedeemSuccess(selectedDollars: Long)
    fun navigateBack()
    fun navigateToUri(uri: Uri)
  }
  // endregion

  // region Constant members
  private companion object {
    const val REQUIRED_PIN_LENGTH = 4
  }
  // endregion
}
