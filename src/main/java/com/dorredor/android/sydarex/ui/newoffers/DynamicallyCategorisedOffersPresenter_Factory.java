/*
 * Dagger factory for DynamicallyCategorisedOffersPresenter that holds one Provider for each
 * constructor dependency. get() resolves all six providers at the moment it is called and passes
 * the results to newInstance, which calls the presenter constructor. create is a static way to
 * build the factory from the same six providers. Every get() resolves the providers again, so
 * whether two presenters share a repository or use case depends on how those providers are scoped.
 */
package com.dorredor.android.sydarex.ui.newoffers;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.offers.usecase.GetOfferCategoriesUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.RefreshOfferCategoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicallyCategorisedOffersPresenter_Factory implements Factory<DynamicallyCategorisedOffersPresenter> {
  // The factory stores providers rather than resolved objects, so no dependency is looked up until
  // get() runs.
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<RefreshOfferCategoriesUseCase> refreshOfferCategoriesUseCaseProvider;

  private final Provider<GetOfferCategoriesUseCase> getOfferCategoriesUseCaseProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  // The field name and the OfferStateFetching type differ in wording, but the field is simply the
  // provider for the presenter's offer state argument.
  private final Provider<OfferStateFetching> offerStateFetcherProvider;

  private final Provider<Configuration> configurationProvider;

  // The parameter order is analytics, refresh use case, get use case, preferences, offer state,
  // configuration, and create and newInstance repeat it.
  public DynamicallyCategorisedOffersPresenter_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<RefreshOfferCategoriesUseCase> refreshOfferCategoriesUseCaseProvider,
      Provider<GetOfferCategoriesUseCase> getOfferCategoriesUseCaseProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<OfferStateFetching> offerStateFetcherProvider,
      Provider<Configuration> configurationProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.refreshOfferCategoriesUseCaseProvider = refreshOfferCategoriesUseCaseProvider;
    this.getOfferCategoriesUseCaseProvider = getOfferCategoriesUseCaseProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.offerStateFetcherProvider = offerStateFetcherProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public DynamicallyCategorisedOffersPresenter get() {
    // Resolves the providers left to right in the constructor's parameter order, so a provider
    // that fails stops the later ones from being asked.
    return newInstance(analyticsRepositoryProvider.get(), refreshOfferCategoriesUseCaseProvider.get(), getOfferCategoriesUseCaseProvider.get(), preferenceRepositoryProvider.get(), offerStateFetcherProvider.get(), configurationProvider.get());
  }

  public static DynamicallyCategorisedOffersPresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<RefreshOfferCategoriesUseCase> refreshOfferCategoriesUseCaseProvider,
      Provider<GetOfferCategoriesUseCase> getOfferCategoriesUseCaseProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<OfferStateFetching> offerStateFetcherProvider,
      Provider<Configuration> configurationProvider) {
    return new DynamicallyCategorisedOffersPresenter_Factory(analyticsRepositoryProvider, refreshOfferCategoriesUseCaseProvider, getOfferCategoriesUseCaseProvider, preferenceRepositoryProvider, offerStateFetcherProvider, configurationProvider);
  }

  // Builds a presenter from instances the caller already holds, without going through any
  // provider.
  public static DynamicallyCategorisedOffersPresenter newInstance(
      AnalyticsRepository analyticsRepository,
      RefreshOfferCategoriesUseCase refreshOfferCategoriesUseCase,
      GetOfferCategoriesUseCase getOfferCategoriesUseCase,
      PreferenceRepository preferenceRepository, OfferStateFetching offerStateFetcher,
      Configuration configuration) {
    return new DynamicallyCategorisedOffersPresenter(analyticsRepository, refreshOfferCategoriesUseCase, getOfferCategoriesUseCase, preferenceRepository, offerStateFetcher, configuration);
  }
}
