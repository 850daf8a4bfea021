/*
 * Supplies FuelOnboardingPresenter objects to Dagger from three providers: fuel repository,
 * preference repository and analytics repository. create stores the providers once, and each get
 * call takes one value from each in that order and forwards them to newInstance, which calls the
 * presenter constructor.
 */
package com.dorredor.android.sydarex.presentation.fuel;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.fuel.FuelRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelOnboardingPresenter_Factory implements Factory<FuelOnboardingPresenter> {
  private final Provider<FuelRepository> fuelRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public FuelOnboardingPresenter_Factory(Provider<FuelRepository> fuelRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.fuelRepositoryProvider = fuelRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public FuelOnboardingPresenter get() {
    // Providers are queried fuel, preference, analytics, matching the constructor; each call to
    // get asks all three again.
    return newInstance(fuelRepositoryProvider.get(), preferenceRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }

  public static FuelOnboardingPresenter_Factory create(
      Provider<FuelRepository> fuelRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new FuelOnboardingPresenter_Factory(fuelRepositoryProvider, preferenceRepositoryProvider, analyticsRepositoryProvider);
  }

  /**
   * Static and provider-free, so code holding all three dependencies can build a presenter
   * directly.
   */
  public static FuelOnboardingPresenter newInstance(FuelRepository fuelRepository,
      PreferenceRepository preferenceRepository, AnalyticsRepository analyticsRepository) {
    return new FuelOnboardingPresenter(fuelRepository, preferenceRepository, analyticsRepository);
  }
}
