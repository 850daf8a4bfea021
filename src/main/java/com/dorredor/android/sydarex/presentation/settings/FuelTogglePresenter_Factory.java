/*
 * Builds FuelTogglePresenter objects from five dependencies: an AnalyticsRepository, a
 * PreferenceRepository, a VelocityRepository, a SetFuelPreferenceUseCase and a Configuration. The
 * constructor stores one provider per dependency. get resolves all five and passes them to
 * newInstance, which calls the presenter constructor with them in the same order. create builds
 * the factory from providers, while newInstance alone serves callers that already hold the
 * objects.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.fuel.usecase.SetFuelPreferenceUseCase;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelTogglePresenter_Factory implements Factory<FuelTogglePresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<SetFuelPreferenceUseCase> setFuelPreferenceUseCaseProvider;

  /**
   * Configuration comes last here, so it is the fifth argument at every step: constructor, get,
   * create and newInstance.
   */
  private final Provider<Configuration> configurationProvider;

  public FuelTogglePresenter_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<SetFuelPreferenceUseCase> setFuelPreferenceUseCaseProvider,
      Provider<Configuration> configurationProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.setFuelPreferenceUseCaseProvider = setFuelPreferenceUseCaseProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public FuelTogglePresenter get() {
    // All five providers are asked on each call, in declaration order; if one throws, the later
    // ones are not reached and no presenter is created.
    return newInstance(analyticsRepositoryProvider.get(), preferenceRepositoryProvider.get(), velocityRepositoryProvider.get(), setFuelPreferenceUseCaseProvider.get(), configurationProvider.get());
  }

  public static FuelTogglePresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<SetFuelPreferenceUseCase> setFuelPreferenceUseCaseProvider,
      Provider<Configuration> configurationProvider) {
    return new FuelTogglePresenter_Factory(analyticsRepositoryProvider, preferenceRepositoryProvider, velocityRepositoryProvider, setFuelPreferenceUseCaseProvider, configurationProvider);
  }

  public static FuelTogglePresenter newInstance(
      AnalyticsRepository analyticsRepository,
      PreferenceRepository preferenceRepository,
      VelocityRepository velocityRepository,
      SetFuelPreferenceUseCase setFuelPreferenceUseCase,
      Configuration configuration) {
    // Positional call that must follow the presenter constructor's parameter order; since all five
    // types differ, a reordering shows up as a compile error.
    return new FuelTogglePresenter(analyticsRepository, preferenceRepository, velocityRepository, setFuelPreferenceUseCase, configuration);
  }
}
