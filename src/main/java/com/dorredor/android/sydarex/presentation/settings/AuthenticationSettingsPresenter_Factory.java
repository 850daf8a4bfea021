/*
 * Builds AuthenticationSettingsPresenter objects: get asks the stored provider for a
 * BiometricDataStore and hands it to newInstance, which calls the presenter's one-argument
 * constructor.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationSettingsPresenter_Factory implements Factory<AuthenticationSettingsPresenter> {
  private final Provider<BiometricDataStore> biometricDataStoreProvider;

  public AuthenticationSettingsPresenter_Factory(
      Provider<BiometricDataStore> biometricDataStoreProvider) {
    this.biometricDataStoreProvider = biometricDataStoreProvider;
  }

  @Override
  public AuthenticationSettingsPresenter get() {
    // Each call to get asks the provider again and builds a new presenter, so a caller that needs
    // one shared presenter must keep the result.
    return newInstance(biometricDataStoreProvider.get());
  }

  public static AuthenticationSettingsPresenter_Factory create(
      Provider<BiometricDataStore> biometricDataStoreProvider) {
    return new AuthenticationSettingsPresenter_Factory(biometricDataStoreProvider);
  }

  public static AuthenticationSettingsPresenter newInstance(BiometricDataStore biometricDataStore) {
    return new AuthenticationSettingsPresenter(biometricDataStore);
  }
}
