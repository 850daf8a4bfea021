/*
 * Fills a WelcomeActivity's four dependencies. The ForstaRepository inherited from the base
 * activity is set through that class's static setter, then the presenter, biometric data store and
 * configuration fields are set through the setters here. injectMembers takes one value from each
 * provider per call, in that order.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import com.dorredor.android.sydarex.datalayer.biometric.BiometricDataStore;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<WelcomePresenter> presenterProvider;

  /**
   * The activity and WelcomePresenter_Factory each take a BiometricDataStore provider; whether
   * both get one object depends on the binding.
   */
  private final Provider<BiometricDataStore> biometricDataStoreProvider;

  private final Provider<Configuration> configProvider;

  public WelcomeActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider, Provider<WelcomePresenter> presenterProvider, Provider<BiometricDataStore> biometricDataStoreProvider, Provider<Configuration> configProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
    this.biometricDataStoreProvider = biometricDataStoreProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<WelcomeActivity> create(Provider<ForstaRepository> forstaRepositoryProvider, Provider<WelcomePresenter> presenterProvider, Provider<BiometricDataStore> biometricDataStoreProvider, Provider<Configuration> configProvider) {
    return new WelcomeActivity_MembersInjector(forstaRepositoryProvider, presenterProvider, biometricDataStoreProvider, configProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // The base-class field is set first. An exception from any later get() leaves the earlier
    // fields set and the rest unset.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectBiometricDataStore(instance, biometricDataStoreProvider.get());
    injectConfig(instance, configProvider.get());
  }

  public static void injectPresenter(WelcomeActivity instance, WelcomePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Direct field writes like this require presenter, biometricDataStore and config in
   * WelcomeActivity to be non-private.
   */
  public static void injectBiometricDataStore(WelcomeActivity instance, BiometricDataStore biometricDataStore) {
    instance.biometricDataStore = biometricDataStore;
  }

  /**
   * Can be called alone, for example to set the configuration without running the full injection.
   */
  public static void injectConfig(WelcomeActivity instance, Configuration config) {
    instance.config = config;
  }
}
