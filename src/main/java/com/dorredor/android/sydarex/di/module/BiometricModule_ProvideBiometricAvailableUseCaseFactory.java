/*
 * Builds a BiometricAvailableUseCase for the dependency graph: get() resolves a BiometricManager
 * from its provider and hands it, with the stored BiometricModule, to the static helper, which
 * calls the module and rejects a null result.
 */
package com.dorredor.android.sydarex.di.module;

import androidx.biometric.BiometricManager;

import com.dorredor.android.sydarex.datalayer.biometric.BiometricAvailableUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BiometricModule_ProvideBiometricAvailableUseCaseFactory implements Factory<BiometricAvailableUseCase> {
  private final BiometricModule module;

  private final Provider<BiometricManager> biometricManagerProvider;

  public BiometricModule_ProvideBiometricAvailableUseCaseFactory(BiometricModule module,
      Provider<BiometricManager> biometricManagerProvider) {
    this.module = module;
    this.biometricManagerProvider = biometricManagerProvider;
  }

  @Override
  public BiometricAvailableUseCase get() {
    // No instance is cached here, so each call resolves the manager anew and asks the module
    // again.
    return provideBiometricAvailableUseCase(module, biometricManagerProvider.get());
  }

  public static BiometricModule_ProvideBiometricAvailableUseCaseFactory create(BiometricModule module,
      Provider<BiometricManager> biometricManagerProvider) {
    return new BiometricModule_ProvideBiometricAvailableUseCaseFactory(module, biometricManagerProvider);
  }

  public static BiometricAvailableUseCase provideBiometricAvailableUseCase(BiometricModule instance,
      BiometricManager biometricManager) {
    // A null from the module becomes a NullPointerException here, before any caller can receive
    // it.
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricAvailableUseCase(biometricManager));
  }
}
