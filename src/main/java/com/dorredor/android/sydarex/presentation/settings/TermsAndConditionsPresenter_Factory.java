/*
 * Creates TermsAndConditionsPresenter objects whose only dependency is Configuration. get reads
 * the provider and calls newInstance, and each call yields a new presenter.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsAndConditionsPresenter_Factory implements Factory<TermsAndConditionsPresenter> {
  private final Provider<Configuration> configProvider;

  public TermsAndConditionsPresenter_Factory(Provider<Configuration> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public TermsAndConditionsPresenter get() {
    return newInstance(configProvider.get());
  }

  public static TermsAndConditionsPresenter_Factory create(Provider<Configuration> configProvider) {
    return new TermsAndConditionsPresenter_Factory(configProvider);
  }

  /**
   * The direct construction path for callers that already hold a Configuration.
   */
  public static TermsAndConditionsPresenter newInstance(Configuration config) {
    return new TermsAndConditionsPresenter(config);
  }
}
