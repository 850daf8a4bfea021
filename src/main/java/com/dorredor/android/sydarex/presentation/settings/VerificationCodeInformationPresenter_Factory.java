/*
 * Creates VerificationCodeInformationPresenter objects whose only dependency is Configuration. get
 * reads the provider and delegates to newInstance, and no instance is kept between calls.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationCodeInformationPresenter_Factory implements Factory<VerificationCodeInformationPresenter> {
  private final Provider<Configuration> configProvider;

  public VerificationCodeInformationPresenter_Factory(Provider<Configuration> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public VerificationCodeInformationPresenter get() {
    return newInstance(configProvider.get());
  }

  public static VerificationCodeInformationPresenter_Factory create(
      Provider<Configuration> configProvider) {
    return new VerificationCodeInformationPresenter_Factory(configProvider);
  }

  /**
   * Builds the presenter straight from a Configuration the caller already holds.
   */
  public static VerificationCodeInformationPresenter newInstance(Configuration config) {
    return new VerificationCodeInformationPresenter(config);
  }
}
