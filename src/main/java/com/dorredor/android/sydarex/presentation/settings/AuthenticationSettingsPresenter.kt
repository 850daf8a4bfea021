/*
 * Keeps the biometric switch in line with BiometricDataStore and decides what each toggle does.
 * Turning the switch on stores the Set state only after the Router's biometric prompt reports
 * success. Turning it off changes the switch at once, but the stored state only changes when the
 * Display's confirmation dialog is accepted. onResume reloads the switch from the store, so any
 * change that was never stored is undone when the screen returns.
 */
package com.dorredor.android.sydarex.presentation.settings

import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore
import com.dorredor.android.sydarex.presentation.common.Presenter
import com.dorredor.android.sydarex.utils.BiometricUtil.BiometricAuthenticationState

import io.reactivex.Observable

import javax.inject.Inject

class AuthenticationSettingsPresenter @Inject constructor(
  private val biometricDataStore: BiometricDataStore
) : Presenter {

  private lateinit var display: Display
  private lateinit var router: Router

  // region presenter lifecycle methods
  override fun onResume() {
    // The switch shows whatever the store reports on every resume, not the last position the user
    // gave it.
    display.updateBiometricsSwitch(biometricDataStore.isStateSet())
  }
  // endregion

  fun inject(display: Display, router: Router) {
    this.display = display
    this.router = router
  }

  fun onBackClicked() {
    router.navigateBack()
  }

  fun onBiometricSwitchChanged(isEnabled: Boolean) {
    // At this point the switch already shows on, but nothing is stored until the prompt emits
    // Success.
    if (isEnabled) {
      // Lets user confirm the toggle on is desired.
      showBiometricPrompt()
    } else {
      // Turn off
      display.apply {
        // The switch is shown off before the dialog appears. The Activity turns it back on if the
        // dialog is cancelled or dismissed.
        updateBiometricsSwitch(false)
        showBiometricsDisableConfirmationDialog()
      }
    }
  }

  fun onDisableDialogConfirmed() {
    // Declining keeps a Deferred state rather than clearing the stored value.
    biometricDataStore.biometricState = BiometricDataStore.Companion.BiometricState.Deferred
  }

  /**
   * Launches the biometric prompt and applies its result to the stored state and the switch.
   */
  private fun showBiometricPrompt() {
    router.launchBiometricVerificationPrompt().doOnNext {
      when (it) {
        BiometricAuthenticationState.Success -> {
          biometricDataStore.biometricState = BiometricDataStore.Companion.BiometricState.Set
          display.updateBiometricsSwitch(true)
        }

        // Starts a new prompt and a new subscription each time. There is no retry limit here, so
        // this repeats for as long as FailedRelaunch is emitted.
        BiometricAuthenticationState.FailedRelaunch -> showBiometricPrompt()

        // Both failure kinds end the same way: the switch goes back to off and the store is left
        // unchanged.
        BiometricAuthenticationState.Failed, BiometricAuthenticationState.FailedIgnore -> onBiometricPromptFailed()
      }
    }.subscribe()
  }

  /**
   * Turns the switch back off when biometric verification fails.
   */
  private fun onBiometricPromptFailed() {
    display.updateBiometricsSwitch(false)
  }

  // region Contracts
  interface Display {
    fun showBiometricsDisableConfirmationDialog()
    fun updateBiometricsSwitch(isEnabled: Boolean)
  }

  interface Router {
    fun launchBiometricVerificationPrompt(): Observable<BiometricAuthenticationState>
    fun navigateBack()
  }
  // endregion
}
