/*
 * Assembles the offer-hiding use case from an analytics repository, an offer repository and a
 * further use case passed as fuc, the same dependency set as the activation factory minus its
 * notification view-content repository. All three providers are resolved inside get() and passed
 * to newInstance in constructor order, giving a new use case per call.
 */
package com.dorredor.android.sydarex.domain.offers.usecase;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;
import com.dorredor.android.sydarex.forsta.ForstaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HideOfferUseCase_Factory implements Factory<HideOfferUseCase> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<ForstaUseCase> forstaUseCaseProvider;

  public HideOfferUseCase_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<ForstaUseCase> forstaUseCaseProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.forstaUseCaseProvider = forstaUseCaseProvider;
  }

  @Override
  public HideOfferUseCase get() {
    // Resolution runs analytics, then offers, then fuc; if an earlier provider throws, the later
    // ones are never called.
    return newInstance(analyticsRepositoryProvider.get(), offerRepositoryProvider.get(), forstaUseCaseProvider.get());
  }

  public static HideOfferUseCase_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<ForstaUseCase> forstaUseCaseProvider) {
    return new HideOfferUseCase_Factory(analyticsRepositoryProvider, offerRepositoryProvider, forstaUseCaseProvider);
  }

  public static HideOfferUseCase newInstance(AnalyticsRepository analyticsRepository,
      OfferRepository offerRepository, ForstaUseCase fuc) {
    return new HideOfferUseCase(analyticsRepository, offerRepository, fuc);
  }
}
