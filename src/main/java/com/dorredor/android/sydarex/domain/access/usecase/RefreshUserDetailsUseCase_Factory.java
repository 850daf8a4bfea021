/*
 * Builds RefreshUserDetailsUseCase objects for Dagger from three other use cases, for the home
 * tab, surveys and the transaction tab, plus an OfferRepository. The factory stores providers and
 * resolves them only in get, so the nested use cases are obtained through their own providers at
 * that moment. newInstance is the direct constructor path for callers holding ready values.
 */
package com.dorredor.android.sydarex.domain.access.usecase;

import com.dorredor.android.sydarex.domain.card.usecase.RefreshHomeTabUseCase;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;
import com.dorredor.android.sydarex.domain.surveys.usecase.RefreshSurveysUseCase;
import com.dorredor.android.sydarex.domain.transactions.usecase.RefreshTransactionTabUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshUserDetailsUseCase_Factory
    implements Factory<RefreshUserDetailsUseCase> {
  /**
   * Three of the four inputs are use cases rather than repositories; reading their providers may
   * in turn resolve further dependencies each time.
   */
  private final Provider<RefreshHomeTabUseCase> refreshHomeTabUseCaseProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<RefreshSurveysUseCase> refreshSurveysUseCaseProvider;

  private final Provider<RefreshTransactionTabUseCase> refreshTransactionTabUseCaseProvider;

  public RefreshUserDetailsUseCase_Factory(
      Provider<RefreshHomeTabUseCase> refreshHomeTabUseCaseProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<RefreshSurveysUseCase> refreshSurveysUseCaseProvider,
      Provider<RefreshTransactionTabUseCase> refreshTransactionTabUseCaseProvider) {
    this.refreshHomeTabUseCaseProvider = refreshHomeTabUseCaseProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.refreshSurveysUseCaseProvider = refreshSurveysUseCaseProvider;
    this.refreshTransactionTabUseCaseProvider = refreshTransactionTabUseCaseProvider;
  }

  @Override
  public RefreshUserDetailsUseCase get() {
    // Arguments resolve left to right: home tab, offers, surveys, then transaction tab. A throw
    // from any provider leaves the later ones unread and builds nothing.
    return newInstance(
        refreshHomeTabUseCaseProvider.get(),
        offerRepositoryProvider.get(),
        refreshSurveysUseCaseProvider.get(),
        refreshTransactionTabUseCaseProvider.get());
  }

  public static RefreshUserDetailsUseCase_Factory create(
      Provider<RefreshHomeTabUseCase> refreshHomeTabUseCaseProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<RefreshSurveysUseCase> refreshSurveysUseCaseProvider,
      Provider<RefreshTransactionTabUseCase> refreshTransactionTabUseCaseProvider) {
    return new RefreshUserDetailsUseCase_Factory(
        refreshHomeTabUseCaseProvider,
        offerRepositoryProvider,
        refreshSurveysUseCaseProvider,
        refreshTransactionTabUseCaseProvider);
  }

  public static RefreshUserDetailsUseCase newInstance(
      RefreshHomeTabUseCase refreshHomeTabUseCase,
      OfferRepository offerRepository,
      RefreshSurveysUseCase refreshSurveysUseCase,
      RefreshTransactionTabUseCase refreshTransactionTabUseCase) {
    // Argument order must follow the constructor; all four types differ, so a swap is caught by
    // the compiler.
    return new RefreshUserDetailsUseCase(
        refreshHomeTabUseCase,
        offerRepository,
        refreshSurveysUseCase,
        refreshTransactionTabUseCase);
  }
}
