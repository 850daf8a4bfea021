/*
 * Shows the system authentication prompt, accepting weak biometrics or the device credential, and
 * turns its callbacks into a stream of BiometricAuthenticationState values. The result is a
 * PublishSubject, which replays nothing, so a caller must subscribe before callbacks arrive.
 * Posting authenticate to the main looper delays the prompt until after this method has returned.
 * The subject never completes. One prompt can emit several values, for example FailedIgnore for
 * each rejected attempt followed by Success.
 */
package com.dorredor.android.sydarex.utils

import android.os.Handler
import android.os.Looper
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.dorredor.android.sydarex.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object BiometricUtil {

    /**
     * FailedRelaunch marks errors after which the caller may show the prompt again. FailedIgnore
     * marks a single rejected attempt while the prompt stays open. Failed covers every other
     * error.
     */
    enum class BiometricAuthenticationState {
        Success,
        FailedRelaunch,
        FailedIgnore,
        Failed,
    }

    fun launchBiometricPrompt(
        cryptoObject: BiometricPrompt.CryptoObject? = null,
        activity: FragmentActivity,
        confirmationRequired: Boolean,
    ): Observable<BiometricAuthenticationState> {
        val title = activity.getString(R.string.biometric_system_prompt_title)
        val description = activity.getString(R.string.biometric_system_prompt_description)

        val promptInfo = setBiometricPromptInfo(
            title = title,
            description = description,
            confirmationRequired = confirmationRequired
        )

        val result = PublishSubject.create<BiometricAuthenticationState>()

        // The callbacks run on the main thread, so subscribers receive states there.
        val executor = ContextCompat.getMainExecutor(activity)

        val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Only these three error codes map to FailedRelaunch. Any other code, for example
                // ERROR_USER_CANCELED or ERROR_LOCKOUT, maps to Failed.
                when (errorCode) {
                    BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
                    BiometricPrompt.ERROR_TIMEOUT,
                    BiometricPrompt.ERROR_CANCELED -> {
                        result.onNext(BiometricAuthenticationState.FailedRelaunch)
                    }

                    else -> {
                        result.onNext(BiometricAuthenticationState.Failed)
                    }
                }
            }

            // This fires when a biometric is read but not recognised, and the system prompt
            // remains up for another try.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()

                result.onNext(BiometricAuthenticationState.FailedIgnore)
            }

            override fun onAuthenticationSucceeded(authenticationResult: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(authenticationResult)

                result.onNext(BiometricAuthenticationState.Success)
            }
        }

        val biometricPrompt = BiometricPrompt(
            activity,
            executor,
            authenticationCallback
        )

        val handler = Handler(Looper.getMainLooper())
        // Posting defers authenticate to a later main-thread message, so a caller that subscribes
        // right after this returns sees every emitted state.
        handler.post {
            // With a CryptoObject, a success also unlocks that crypto operation for the caller.
            // Without one, the prompt only authenticates.
            if (cryptoObject == null) {
                biometricPrompt.authenticate(promptInfo)
            } else {
                biometricPrompt.authenticate(promptInfo, cryptoObject)
            }
        }

        return result
    }

    /**
     * No negative button text is set, which the builder requires when DEVICE_CREDENTIAL is
     * allowed. confirmationRequired decides whether a passive biometric such as a face needs an
     * extra tap to confirm.
     */
    private fun setBiometricPromptInfo(
        title: String,
        description: String,
        confirmationRequired: Boolean,
    ): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setDescription(description)
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_WEAK or
                        BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )
            .setConfirmationRequired(confirmationRequired)
            .build()
    }
}
