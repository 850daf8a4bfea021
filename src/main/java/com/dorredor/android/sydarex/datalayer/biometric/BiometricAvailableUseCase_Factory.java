/*
 * Dagger factory that builds a new BiometricAvailableUseCase on each get() call around a
 * BiometricManager taken from its provider. newInstance skips the provider when a manager is
 * already in hand.
 */
package com.dorredor.android.sydarex.datalayer.biometric;

import androidx.biometric.BiometricManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BiometricAvailableUseCase_Factory implements Factory<BiometricAvailableUseCase> {
  private final Provider<BiometricManager> biometricManagerProvider;

  public BiometricAvailableUseCase_Factory(
      Provider<BiometricManager> biometricManagerProvider) {
    this.biometricManagerProvider = biometricManagerProvider;
  }

  @Override
  public BiometricAvailableUseCase get() {
    return newInstance(biometricManagerProvider.get());
  }

  public static BiometricAvailableUseCase_Factory create(
      Provider<BiometricManager> biometricManagerProvider) {
    return new BiometricAvailableUseCase_Factory(biometricManagerProvider);
  }

  /**
   * Builds the use case directly from a resolved manager, which is the same path get() takes.
   */
  public static BiometricAvailableUseCase newInstance(BiometricManager biometricManager) {
    return new BiometricAvailableUseCase(biometricManager);
  }
}
