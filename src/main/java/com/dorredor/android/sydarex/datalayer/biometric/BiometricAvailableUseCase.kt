/*
 * Asks BiometricManager whether strong or weak biometrics can authenticate now, and reduces the
 * answer to Available or Unavailable.
 */
package com.dorredor.android.sydarex.datalayer.biometric

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import javax.inject.Inject

class BiometricAvailableUseCase @Inject constructor(private val biometricManager: BiometricManager) {

    sealed class Result {
        object Available : Result()
        object Unavailable : Result()
        /**
         * True for Available, the only other Result shown.
         */
        fun isAvailable() = this != Unavailable
    }

    fun execute(): Result {
        // Any code other than success, such as no hardware or nothing enrolled, maps to
        // Unavailable.
        if (biometricManager.canAuthenticate(BIOMETRIC_STRONG or BIOMETRIC_WEAK) == BIOMETRIC_SUCCESS) {
            return Result.Available
        } else {
            return Result.Unavailable
        }
    }
}
