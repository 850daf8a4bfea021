/*
 * Creates WelcomeOfferOnboardingTileV2Presenter instances from two providers, one for the
 * preference repository and one for the analytics repository. The providers are held from
 * construction and resolved only inside get, which hands both results to newInstance. A Dagger
 * component uses create to build the factory.
 */
package com.dorredor.android.sydarex.presentation.custom;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeOfferOnboardingTileV2Presenter_Factory implements Factory<WelcomeOfferOnboardingTileV2Presenter> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public WelcomeOfferOnboardingTileV2Presenter_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public WelcomeOfferOnboardingTileV2Presenter get() {
    // The preference repository is resolved before the analytics repository because of
    // left-to-right argument evaluation. Each get returns a new presenter.
    return newInstance(preferenceRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }

  public static WelcomeOfferOnboardingTileV2Presenter_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new WelcomeOfferOnboardingTileV2Presenter_Factory(preferenceRepositoryProvider, analyticsRepositoryProvider);
  }

  public static WelcomeOfferOnboardingTileV2Presenter newInstance(
      PreferenceRepository preferenceRepository, AnalyticsRepository analyticsRepository) {
    // Callers wiring the presenter by hand can use this without any provider.
    return new WelcomeOfferOnboardingTileV2Presenter(preferenceRepository, analyticsRepository);
  }
}
