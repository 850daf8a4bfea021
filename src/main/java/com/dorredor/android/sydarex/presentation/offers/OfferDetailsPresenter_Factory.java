/*
 * Creates OfferDetailsPresenter objects from four providers: analytics, single sign-on,
 * activate-offer and hide-offer. The constructor only stores the providers. get() asks each
 * provider for a value and passes all four to newInstance, which calls the presenter constructor
 * directly. The same four dependency types also appear among the seven used by
 * OfferTilesPresenter_Factory.
 */
package com.dorredor.android.sydarex.presentation.offers;

import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.offers.usecase.ActivateOfferUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.HideOfferUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferDetailsPresenter_Factory implements Factory<OfferDetailsPresenter> {
  /**
   * All four provider fields are final and set once, so a factory instance always uses the
   * providers it was created with.
   */
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<SingleSignOnRepository> singleSignOnRepositoryProvider;

  private final Provider<ActivateOfferUseCase> activateOfferUseCaseProvider;

  private final Provider<HideOfferUseCase> hideOfferUseCaseProvider;

  public OfferDetailsPresenter_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SingleSignOnRepository> singleSignOnRepositoryProvider,
      Provider<ActivateOfferUseCase> activateOfferUseCaseProvider,
      Provider<HideOfferUseCase> hideOfferUseCaseProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.singleSignOnRepositoryProvider = singleSignOnRepositoryProvider;
    this.activateOfferUseCaseProvider = activateOfferUseCaseProvider;
    this.hideOfferUseCaseProvider = hideOfferUseCaseProvider;
  }

  @Override
  public OfferDetailsPresenter get() {
    // Every call builds a new presenter. Whether its dependencies are shared with other presenters
    // depends on what each provider returns, not on this factory.
    return newInstance(analyticsRepositoryProvider.get(), singleSignOnRepositoryProvider.get(), activateOfferUseCaseProvider.get(), hideOfferUseCaseProvider.get());
  }

  /**
   * Does the same job as the public constructor and simply delegates to it, so wiring code can
   * obtain the factory through a static method.
   */
  public static OfferDetailsPresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SingleSignOnRepository> singleSignOnRepositoryProvider,
      Provider<ActivateOfferUseCase> activateOfferUseCaseProvider,
      Provider<HideOfferUseCase> hideOfferUseCaseProvider) {
    return new OfferDetailsPresenter_Factory(analyticsRepositoryProvider, singleSignOnRepositoryProvider, activateOfferUseCaseProvider, hideOfferUseCaseProvider);
  }

  public static OfferDetailsPresenter newInstance(AnalyticsRepository analyticsRepository,
      SingleSignOnRepository singleSignOnRepository, ActivateOfferUseCase activateOfferUseCase,
      HideOfferUseCase hideOfferUseCase) {
    return new OfferDetailsPresenter(analyticsRepository, singleSignOnRepository, activateOfferUseCase, hideOfferUseCase);
  }
}
