/*
 * Builds RefreshOfferCategoriesUseCase objects for dependency injection from three providers: one
 * for a preference repository, one for an offer repository and one for the survey refresh use
 * case. The constructor and create() only store the providers, and nothing is resolved until
 * get(). get() pulls one value from each provider and passes them to newInstance(). newInstance()
 * is the single place that calls the use case constructor, so callers that already hold the
 * dependencies can skip the providers.
 */
package com.dorredor.android.sydarex.domain.offers.usecase;

import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;
import com.dorredor.android.sydarex.domain.surveys.usecase.RefreshSurveysUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshOfferCategoriesUseCase_Factory implements Factory<RefreshOfferCategoriesUseCase> {
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<RefreshSurveysUseCase> refreshSurveysUseCaseProvider;

  public RefreshOfferCategoriesUseCase_Factory(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<RefreshSurveysUseCase> refreshSurveysUseCaseProvider) {
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.refreshSurveysUseCaseProvider = refreshSurveysUseCaseProvider;
  }

  @Override
  public RefreshOfferCategoriesUseCase get() {
    // Java evaluates arguments left to right, so the preference provider is asked first, then the
    // offer one, then the survey one. If any of them throws, no use case is built. Each call
    // returns a new use case.
    return newInstance(preferenceRepositoryProvider.get(), offerRepositoryProvider.get(), refreshSurveysUseCaseProvider.get());
  }

  public static RefreshOfferCategoriesUseCase_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<RefreshSurveysUseCase> refreshSurveysUseCaseProvider) {
    return new RefreshOfferCategoriesUseCase_Factory(preferenceRepositoryProvider, offerRepositoryProvider, refreshSurveysUseCaseProvider);
  }

  public static RefreshOfferCategoriesUseCase newInstance(PreferenceRepository preferenceRepository,
      OfferRepository offerRepository, RefreshSurveysUseCase refreshSurveysUseCase) {
    return new RefreshOfferCategoriesUseCase(preferenceRepository, offerRepository, refreshSurveysUseCase);
  }
}
