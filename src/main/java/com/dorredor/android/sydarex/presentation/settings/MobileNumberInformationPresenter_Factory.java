/*
 * Creates MobileNumberInformationPresenter objects: get takes a Configuration from the stored
 * provider and passes it to newInstance, which calls the one-argument constructor.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileNumberInformationPresenter_Factory implements Factory<MobileNumberInformationPresenter> {
  private final Provider<Configuration> configProvider;

  public MobileNumberInformationPresenter_Factory(Provider<Configuration> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public MobileNumberInformationPresenter get() {
    // A fresh presenter is made on each call, and the provider is asked each time rather than once
    // when the factory is created.
    return newInstance(configProvider.get());
  }

  public static MobileNumberInformationPresenter_Factory create(
      Provider<Configuration> configProvider) {
    return new MobileNumberInformationPresenter_Factory(configProvider);
  }

  public static MobileNumberInformationPresenter newInstance(Configuration config) {
    return new MobileNumberInformationPresenter(config);
  }
}
