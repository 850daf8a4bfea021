/*
 * Persists a three-way biometric state as an enum name in shared preferences. Every read and write
 * of biometricState goes straight through SharedPreferencesDataStore, with no cached copy.
 */
package com.dorredor.android.sydarex.datalayer.biometric

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import javax.inject.Inject

class BiometricDataStore @Inject constructor(
    private val sharedPreferencesDataStore: SharedPreferencesDataStore
) {
    companion object {
        private const val BIOMETRIC_STATE_KEY = "2b519rra-ed7f-4001-39e3-aae7855uh0d1"

        enum class BiometricState {
            NotSet, Deferred, Set;

            companion object {
                /**
                 * A null or unrecognised stored string, for example before any write, reads back
                 * as NotSet.
                 */
                fun fromString(value: String?) = values().firstOrNull { it.name == value } ?: NotSet
            }
        }
    }

    var biometricState: BiometricState
        get() = BiometricState.fromString(sharedPreferencesDataStore.retrieveString(BIOMETRIC_STATE_KEY))
        set(value) = sharedPreferencesDataStore.setString(BIOMETRIC_STATE_KEY, value.name)

    fun isStateSet() = biometricState == BiometricState.Set

    fun isStateNotSet() = biometricState == BiometricState.NotSet

    /**
     * Stores the name NotSet rather than removing the key, and both read back the same.
     */
    fun clearBiometricState() {
        biometricState = BiometricState.NotSet
    }
}
