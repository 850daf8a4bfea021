/*
 * Connects FingerprintManager to a dialog. startListening begins an authentication under a new
 * CancellationSignal, and the framework reports back through the overridden callbacks, each of
 * which sets the status text and then tells Callback. stopListening cancels and clears the signal,
 * and that null signal is how onAuthenticationError tells the cancel apart from a real error.
 */
package com.dorredor.android.sydarex.utils

import android.app.Activity
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.widget.ImageView
import android.widget.TextView
import com.dorredor.android.sydarex.R

/**
 * Listens to the fingerprint sensor while a fingerprint dialog is resumed and shows each result
 * in the dialog's status text.
 */
class FingerprintUiUtils(
    private val fingerprintManager: FingerprintManager?,
    icon: ImageView,
    private val status: TextView,
    private val callback: Callback
) : FingerprintManager.AuthenticationCallback() {

    interface Callback {
        fun onAuthenticated()
        fun onError()
        fun onCancel()
        fun onFallbackAuthorizationChosen()
    }

    private var cancellationSignal: CancellationSignal? = null

    fun startListening(activity: Activity?, cryptoObject: FingerprintManager.CryptoObject?) {
        // Nothing starts without an activity or with no enrolled fingerprint, and the status text
        // is then left as it was.
        if (activity == null || !FingerprintUtils.isFingerprintSaved(activity)) return
        status.setText(R.string.fingerprint_touch_sensor)
        cancellationSignal = CancellationSignal().also {
            // Flags 0 and a null handler make the callbacks arrive on the main thread.
            fingerprintManager?.authenticate(cryptoObject, it, 0, this, null)
        }
    }

    fun stopListening() {
        cancellationSignal?.cancel()
        cancellationSignal = null
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
        status.setText(R.string.fingerprint_done)
        callback.onAuthenticated()
    }

    override fun onAuthenticationFailed() {
        // A fingerprint that does not match leaves the sensor listening; only the text and the
        // callback change.
        status.setText(R.string.fingerprint_not_recognised)
        callback.onError()
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
        // A cancel asked for by stopListening is no error.
        if (cancellationSignal == null) return
        status.text = errString
        callback.onError()
    }
}
