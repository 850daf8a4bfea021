/*
 * Produces OfferTilesPresenter instances from seven providers. They cover analytics, single
 * sign-on, grouped offers, member preferences, offer categories, and activating and hiding offers.
 * OfferListPresenter_Factory requests this presenter through its own provider, so the objects
 * built here become a dependency of OfferListPresenter. Each get() call resolves all seven
 * providers and passes the values to newInstance, which calls the constructor and does nothing
 * else.
 */
package com.dorredor.android.sydarex.presentation.offers;

import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.offers.usecase.ActivateOfferUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.GetGroupedOffersUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.GetOfferCategoriesUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.HideOfferUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferTilesPresenter_Factory implements Factory<OfferTilesPresenter> {
  /**
   * The seven provider fields are final and assigned once in the constructor. None of them is read
   * until get() runs.
   */
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<SingleSignOnRepository> singleSignOnRepositoryProvider;

  private final Provider<GetGroupedOffersUseCase> getGroupedOffersUseCaseProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<ActivateOfferUseCase> activateOfferUseCaseProvider;

  private final Provider<HideOfferUseCase> hideOfferUseCaseProvider;

  private final Provider<GetOfferCategoriesUseCase> getOfferCategoriesUseCaseProvider;

  public OfferTilesPresenter_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SingleSignOnRepository> singleSignOnRepositoryProvider,
      Provider<GetGroupedOffersUseCase> getGroupedOffersUseCaseProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ActivateOfferUseCase> activateOfferUseCaseProvider,
      Provider<HideOfferUseCase> hideOfferUseCaseProvider,
      Provider<GetOfferCategoriesUseCase> getOfferCategoriesUseCaseProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.singleSignOnRepositoryProvider = singleSignOnRepositoryProvider;
    this.getGroupedOffersUseCaseProvider = getGroupedOffersUseCaseProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.activateOfferUseCaseProvider = activateOfferUseCaseProvider;
    this.hideOfferUseCaseProvider = hideOfferUseCaseProvider;
    this.getOfferCategoriesUseCaseProvider = getOfferCategoriesUseCaseProvider;
  }

  @Override
  public OfferTilesPresenter get() {
    // Arguments go in this order: analytics, single sign-on, grouped offers, preferences,
    // activate, hide, categories, matching newInstance. The providers are called in that same
    // order because Java evaluates arguments left to right.
    return newInstance(analyticsRepositoryProvider.get(), singleSignOnRepositoryProvider.get(), getGroupedOffersUseCaseProvider.get(), preferenceRepositoryProvider.get(), activateOfferUseCaseProvider.get(), hideOfferUseCaseProvider.get(), getOfferCategoriesUseCaseProvider.get());
  }

  /**
   * Equivalent to calling the constructor. It gives wiring code a static entry point that creates
   * the factory from the seven providers in the order listed.
   */
  public static OfferTilesPresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SingleSignOnRepository> singleSignOnRepositoryProvider,
      Provider<GetGroupedOffersUseCase> getGroupedOffersUseCaseProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<ActivateOfferUseCase> activateOfferUseCaseProvider,
      Provider<HideOfferUseCase> hideOfferUseCaseProvider,
      Provider<GetOfferCategoriesUseCase> getOfferCategoriesUseCaseProvider) {
    return new OfferTilesPresenter_Factory(analyticsRepositoryProvider, singleSignOnRepositoryProvider, getGroupedOffersUseCaseProvider, preferenceRepositoryProvider, activateOfferUseCaseProvider, hideOfferUseCaseProvider, getOfferCategoriesUseCaseProvider);
  }

  /**
   * Builds one presenter from ready instances with no providers involved. The argument list
   * mirrors the OfferTilesPresenter constructor, and because all seven types differ, a misordered
   * call will not compile.
   */
  public static OfferTilesPresenter newInstance(AnalyticsRepository analyticsRepository,
      SingleSignOnRepository singleSignOnRepository,
      GetGroupedOffersUseCase getGroupedOffersUseCase, PreferenceRepository preferenceRepository,
      ActivateOfferUseCase activateOfferUseCase, HideOfferUseCase hideOfferUseCase,
      GetOfferCategoriesUseCase getOfferCategoriesUseCase) {
    return new OfferTilesPresenter(analyticsRepository, singleSignOnRepository, getGroupedOffersUseCase, preferenceRepository, activateOfferUseCase, hideOfferUseCase, getOfferCategoriesUseCase);
  }
}
