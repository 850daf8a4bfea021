/*
 * Drives a two-step passcode setup. The user types a four-character code and then types it again,
 * and only a matching second entry is stored through the access repository. The screen and
 * navigation are reached through the Display and Router interfaces, which inject must supply
 * before any other call.
 */
package com.dorredor.android.sydarex.presentation.settings

import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.presentation.common.Presenter

import javax.inject.Inject

class SetupPasscodePresenter @Inject constructor(
    private val accessRepository: AccessRepository
) : Presenter {

    private companion object {
        const val PASSCODE_LEN = 4
    }

    private lateinit var display: Display
    private lateinit var router: Router

    /**
     * Holds the first entry between the two steps. While it is null, the next complete entry
     * counts as a new first entry rather than a confirmation.
     */
    private var previouslyEnteredPasscode: String? = null

    fun inject(
        display: Display,
        router: Router
    ) {
        this.display = display
        this.router = router
    }

    fun onPasscodeChanged(passcode: String) {
        // Input of any other length is ignored, so nothing happens until exactly four characters
        // are present.
        if (passcode.length == PASSCODE_LEN) {
            if (previouslyEnteredPasscode == null) {
                onFirstPasscodeEntered(passcode)
            } else if (previouslyEnteredPasscode == passcode) {
                onPasscodeConfirmed(passcode)
            } else {
                // A mismatch, such as 1234 followed by 1243, discards the first entry and restarts
                // from step one with an error shown.
                onPasscodeIncorrect()
            }
        }
    }

    /**
     * The input field is cleared so the user can type the confirmation from scratch.
     */
    private fun onFirstPasscodeEntered(passcode: String) {
        previouslyEnteredPasscode = passcode
        with(display) {
            showConfirmPasscodePrompt()
            hidePasscodeNoMatchError()
            clearPasscode()
        }
    }

    private fun onPasscodeConfirmed(passcode: String) {
        accessRepository.enablePasscode(passcode)
        display.showPasscodeSetupComplete()
    }

    private fun onPasscodeIncorrect() {
        previouslyEnteredPasscode = null
        with(display) {
            showEnterNewPasscodePrompt()
            showPasscodeNoMatchError()
            clearPasscode()
        }
    }

    fun onPasscodeSetupComplete() {
        router.navigateBack()
    }

    fun onBackClicked() {
        router.navigateBack()
    }

    interface Display {

        fun showPasscodeSetupComplete()

        fun showEnterNewPasscodePrompt()

        fun showConfirmPasscodePrompt()

        fun hidePasscodeNoMatchError()

        fun showPasscodeNoMatchError()

        fun clearPasscode()
    }

    interface Router {

        fun navigateBack()
    }
}
