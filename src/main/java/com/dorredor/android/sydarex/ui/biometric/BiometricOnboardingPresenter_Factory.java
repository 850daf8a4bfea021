/*
 * Creates BiometricOnboardingPresenter objects for Dagger. On each get call it pulls a
 * BiometricDataStore from the held provider and hands it to the presenter constructor through
 * newInstance.
 */
package com.dorredor.android.sydarex.ui.biometric;

import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BiometricOnboardingPresenter_Factory implements Factory<BiometricOnboardingPresenter> {
  private final Provider<BiometricDataStore> biometricDataStoreProvider;

  public BiometricOnboardingPresenter_Factory(
      Provider<BiometricDataStore> biometricDataStoreProvider) {
    this.biometricDataStoreProvider = biometricDataStoreProvider;
  }

  @Override
  public BiometricOnboardingPresenter get() {
    return newInstance(biometricDataStoreProvider.get());
  }

  public static BiometricOnboardingPresenter_Factory create(
      Provider<BiometricDataStore> biometricDataStoreProvider) {
    return new BiometricOnboardingPresenter_Factory(biometricDataStoreProvider);
  }

  /**
   * This static path skips the provider for callers that already hold a BiometricDataStore. get
   * delegates here, so both routes build the presenter the same way.
   */
  public static BiometricOnboardingPresenter newInstance(
      BiometricDataStore biometricDataStore) {
    return new BiometricOnboardingPresenter(biometricDataStore);
  }
}
