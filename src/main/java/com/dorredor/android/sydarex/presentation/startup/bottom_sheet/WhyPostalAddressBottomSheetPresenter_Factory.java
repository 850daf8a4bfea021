/*
 * Produces WhyPostalAddressBottomSheetPresenter instances whose sole dependency is an
 * AnalyticsRepository. get resolves the provider and passes the result to newInstance, which
 * constructs the presenter. create wraps a provider in a new factory.
 */
package com.dorredor.android.sydarex.presentation.startup.bottom_sheet;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhyPostalAddressBottomSheetPresenter_Factory implements Factory<WhyPostalAddressBottomSheetPresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public WhyPostalAddressBottomSheetPresenter_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public WhyPostalAddressBottomSheetPresenter get() {
    // The provider is asked on every get, so each presenter receives whatever repository the
    // provider hands out at that moment.
    return newInstance(analyticsRepositoryProvider.get());
  }

  public static WhyPostalAddressBottomSheetPresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new WhyPostalAddressBottomSheetPresenter_Factory(analyticsRepositoryProvider);
  }

  public static WhyPostalAddressBottomSheetPresenter newInstance(
      AnalyticsRepository analyticsRepository) {
    // Returns a new presenter on every call. Callers that already hold a repository can use it
    // without a provider.
    return new WhyPostalAddressBottomSheetPresenter(analyticsRepository);
  }
}
