/*
 * Creates ProviderOnboardingPresenter objects that need a PreferenceRepository and an
 * AnalyticsRepository. create wraps the two providers in a factory. Each get pulls one value from
 * each provider and builds a presenter through newInstance.
 */
package com.dorredor.android.sydarex.presentation.surveys;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderOnboardingPresenter_Factory implements Factory<ProviderOnboardingPresenter> {
  /**
   * Held rather than resolved up front, so the repositories are looked up only when a presenter is
   * requested.
   */
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public ProviderOnboardingPresenter_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public ProviderOnboardingPresenter get() {
    return newInstance(preferenceRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }

  public static ProviderOnboardingPresenter_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new ProviderOnboardingPresenter_Factory(preferenceRepositoryProvider, analyticsRepositoryProvider);
  }

  public static ProviderOnboardingPresenter newInstance(PreferenceRepository preferenceRepository,
      AnalyticsRepository analyticsRepository) {
    // The constructor takes preference first and analytics second. A new presenter is made on
    // every call.
    return new ProviderOnboardingPresenter(preferenceRepository, analyticsRepository);
  }
}
