package com.dorredor.android.sydarex.utils

import android.app.Activity
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.FragmentManager
import com.dorredor.android.sydarex.ui.authentication.FingerprintVerifyDialogFragment
import com.dorredor.android.sydarex.ui.custom.DDFingerprintAuthenticationDialogFragment

/**
 * The device's fingerprint state and the two fingerprint dialogs of the passcode screens.
 */
object FingerprintUtils {

    private const val DIALOG_TAG = "fingerprint_dialog"

    fun isFingerprintSupported(context: Context): Boolean =
        context.getSystemService(FingerprintManager::class.java)?.isHardwareDetected == true

    fun isFingerprintSaved(context: Context): Boolean =
        isFingerprintSupported(context) &&
            context.getSystemService(FingerprintManager::class.java).hasEnrolledFingerprints()

    /**
     * The set-up dialog; a match enables fingerprint sign-in. isPasscodeDone goes on to the
     * dialog that follows it.
     */
    fun showFingerprintDialog(fragmentManager: FragmentManager, activity: Activity, isPasscodeDone: Boolean) =
        DDFingerprintAuthenticationDialogFragment(activity, isPasscodeDone).show(fragmentManager, DIALOG_TAG)

    fun showFingerprintDialogForVerify(fragmentManager: FragmentManager, callback: FingerprintUiUtils.Callback) =
        FingerprintVerifyDialogFragment().apply { setFingerprintUiUtilsCallback(callback) }
            .show(fragmentManager, DIALOG_TAG)
}
