/*
 * Supplies GetFuelOnboardingCategoryUseCase to Dagger from a Configuration and a
 * PreferenceRepository, both held as Providers. get resolves them on each call and hands them to
 * newInstance, which calls the use case constructor, so every call yields a new instance.
 */
package com.dorredor.android.sydarex.domain.offers.usecase;

import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFuelOnboardingCategoryUseCase_Factory implements Factory<GetFuelOnboardingCategoryUseCase> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public GetFuelOnboardingCategoryUseCase_Factory(Provider<Configuration> configurationProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.configurationProvider = configurationProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public GetFuelOnboardingCategoryUseCase get() {
    // Configuration is resolved before the preference repository to match this constructor's
    // parameter order. That order is the reverse of the one used by the refresh fuel contents
    // factory.
    return newInstance(configurationProvider.get(), preferenceRepositoryProvider.get());
  }

  public static GetFuelOnboardingCategoryUseCase_Factory create(
      Provider<Configuration> configurationProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new GetFuelOnboardingCategoryUseCase_Factory(configurationProvider, preferenceRepositoryProvider);
  }

  /**
   * Usable without Providers when both dependencies are already in hand.
   */
  public static GetFuelOnboardingCategoryUseCase newInstance(Configuration configuration,
      PreferenceRepository preferenceRepository) {
    return new GetFuelOnboardingCategoryUseCase(configuration, preferenceRepository);
  }
}
