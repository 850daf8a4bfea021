/*
 * Supplies GetFuelDocketFuelPreferencesViewContentUseCase instances to Dagger using a
 * VelocityRepository provider and a PreferenceRepository provider. The factory holds only these
 * final fields, so it can be reused across calls. get resolves both providers, and newInstance
 * passes the results to the use case constructor.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase;

import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFuelDocketFuelPreferencesViewContentUseCase_Factory implements Factory<GetFuelDocketFuelPreferencesViewContentUseCase> {
  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public GetFuelDocketFuelPreferencesViewContentUseCase_Factory(
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  /**
   * Resolves velocity and then preferences, in constructor order, and returns a new use case on
   * each call.
   */
  @Override
  public GetFuelDocketFuelPreferencesViewContentUseCase get() {
    return newInstance(velocityRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  public static GetFuelDocketFuelPreferencesViewContentUseCase_Factory create(
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new GetFuelDocketFuelPreferencesViewContentUseCase_Factory(velocityRepositoryProvider, preferenceRepositoryProvider);
  }

  /**
   * Direct construction for callers that already hold both repositories; its parameter order must
   * track the use case constructor.
   */
  public static GetFuelDocketFuelPreferencesViewContentUseCase newInstance(
      VelocityRepository velocityRepository, PreferenceRepository preferenceRepository) {
    return new GetFuelDocketFuelPreferencesViewContentUseCase(velocityRepository, preferenceRepository);
  }
}
