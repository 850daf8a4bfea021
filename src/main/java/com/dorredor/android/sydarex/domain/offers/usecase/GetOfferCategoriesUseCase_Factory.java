/*
 * Builds the offer-categories use case from an offer repository and a member-domain preference
 * repository. The factory keeps only the two providers; get() resolves them, offer repository
 * first, and passes both to newInstance, which calls the constructor in the same order. create()
 * is a static equivalent of the constructor.
 */
package com.dorredor.android.sydarex.domain.offers.usecase;

import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOfferCategoriesUseCase_Factory implements Factory<GetOfferCategoriesUseCase> {
  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  /**
   * Providers are stored without checks, so a null one fails only later, in get().
   */
  public GetOfferCategoriesUseCase_Factory(Provider<OfferRepository> offerRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public GetOfferCategoriesUseCase get() {
    return newInstance(offerRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  public static GetOfferCategoriesUseCase_Factory create(
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new GetOfferCategoriesUseCase_Factory(offerRepositoryProvider, preferenceRepositoryProvider);
  }

  public static GetOfferCategoriesUseCase newInstance(OfferRepository offerRepository,
      PreferenceRepository preferenceRepository) {
    return new GetOfferCategoriesUseCase(offerRepository, preferenceRepository);
  }
}
