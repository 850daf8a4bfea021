/*
 * Supplies GetFuelCarouselContentsUseCaseV2 instances to Dagger from a VelocityRepository provider
 * and a PreferenceRepository provider. Construction only stores the providers; get resolves them,
 * and newInstance forwards both to the use case constructor.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase;

import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFuelCarouselContentsUseCaseV2_Factory implements Factory<GetFuelCarouselContentsUseCaseV2> {
  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public GetFuelCarouselContentsUseCaseV2_Factory(
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  /**
   * The velocity repository is resolved before preferences, the order the constructor takes them
   * in, and each call produces a new use case.
   */
  @Override
  public GetFuelCarouselContentsUseCaseV2 get() {
    return newInstance(velocityRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  public static GetFuelCarouselContentsUseCaseV2_Factory create(
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new GetFuelCarouselContentsUseCaseV2_Factory(velocityRepositoryProvider, preferenceRepositoryProvider);
  }

  /**
   * Lets callers with resolved repositories build the use case without providers; keep the
   * parameter order in step with the constructor.
   */
  public static GetFuelCarouselContentsUseCaseV2 newInstance(
      VelocityRepository velocityRepository, PreferenceRepository preferenceRepository) {
    return new GetFuelCarouselContentsUseCaseV2(velocityRepository, preferenceRepository);
  }
}
