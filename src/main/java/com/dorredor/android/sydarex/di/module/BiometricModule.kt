/*
 * Provides the biometric singletons. BiometricDataStore keeps its state in the shared
 * SharedPreferencesDataStore, and BiometricAvailableUseCase is built on the BiometricManager from
 * ApplicationModule.
 */
package com.dorredor.android.sydarex.di.module

import androidx.biometric.BiometricManager

import com.dorredor.android.sydarex.datalayer.biometric.BiometricAvailableUseCase
import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class BiometricModule {

    @Provides
    @Singleton
    fun provideBiometricDataStore(
        sharedPreferencesDataStore: SharedPreferencesDataStore
    ): BiometricDataStore {
        return BiometricDataStore(sharedPreferencesDataStore)
    }

    // BiometricAvailableUseCase

    @Provides
    @Singleton
    fun provideBiometricAvailableUseCase(
        biometricManager: BiometricManager
    ): BiometricAvailableUseCase {
        // BiometricManager is unscoped, but this use case is a singleton, so it keeps the manager
        // it was first built with.
        return BiometricAvailableUseCase(biometricManager)
    }
}
