/*
 * Builds ProviderOnboardingPresenterV2 from a PreferenceRepository and an AnalyticsRepository. The
 * factory keeps both providers, resolves them on each get, and passes the values to newInstance,
 * which invokes the constructor. The dependency list and order match
 * ProviderOnboardingPresenter_Factory; only the produced type differs.
 */
package com.dorredor.android.sydarex.presentation.surveys;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderOnboardingPresenterV2_Factory implements Factory<ProviderOnboardingPresenterV2> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public ProviderOnboardingPresenterV2_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public ProviderOnboardingPresenterV2 get() {
    // The preference repository goes first and analytics second, matching the constructor's
    // parameter order.
    return newInstance(preferenceRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }

  public static ProviderOnboardingPresenterV2_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new ProviderOnboardingPresenterV2_Factory(preferenceRepositoryProvider, analyticsRepositoryProvider);
  }

  public static ProviderOnboardingPresenterV2 newInstance(
      PreferenceRepository preferenceRepository, AnalyticsRepository analyticsRepository) {
    // No caching: every call yields a new presenter object.
    return new ProviderOnboardingPresenterV2(preferenceRepository, analyticsRepository);
  }
}
