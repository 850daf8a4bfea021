/*
 * Builds SetFuelPreferenceUseCase objects for Dagger's Factory interface from two providers, one
 * for a PreferenceRepository and one for a RefreshOfferCategoriesUseCase. The constructor stores
 * both providers. Each get() resolves both and hands them to newInstance, which calls the use case
 * constructor.
 */
package com.dorredor.android.sydarex.domain.fuel.usecase;

import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.offers.usecase.RefreshOfferCategoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetFuelPreferenceUseCase_Factory implements Factory<SetFuelPreferenceUseCase> {
  /**
   * The factory keeps the provider rather than the repository, so the repository is looked up
   * again on every get().
   */
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<RefreshOfferCategoriesUseCase> refreshOfferCategoriesUseCaseProvider;

  public SetFuelPreferenceUseCase_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<RefreshOfferCategoriesUseCase> refreshOfferCategoriesUseCaseProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.refreshOfferCategoriesUseCaseProvider = refreshOfferCategoriesUseCaseProvider;
  }

  @Override
  public SetFuelPreferenceUseCase get() {
    // Java evaluates arguments left to right, so the preference repository provider is asked
    // before the refresh provider. Each call builds a new use case because newInstance always uses
    // new.
    return newInstance(preferenceRepositoryProvider.get(), refreshOfferCategoriesUseCaseProvider.get());
  }

  public static SetFuelPreferenceUseCase_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<RefreshOfferCategoriesUseCase> refreshOfferCategoriesUseCaseProvider) {
    return new SetFuelPreferenceUseCase_Factory(preferenceRepositoryProvider, refreshOfferCategoriesUseCaseProvider);
  }

  public static SetFuelPreferenceUseCase newInstance(PreferenceRepository preferenceRepository,
      RefreshOfferCategoriesUseCase refreshOfferCategoriesUseCase) {
    // Static, so callers that already hold both dependencies can build the use case without any
    // providers.
    return new SetFuelPreferenceUseCase(preferenceRepository, refreshOfferCategoriesUseCase);
  }
}
