/*
 * Supplies RedeemTransactionPresenter from a card repository provider and an analytics repository
 * provider. Both are resolved on each get(), and the presenter is constructed through newInstance
 * with the card repository first.
 */
package com.dorredor.android.sydarex.presentation.redeem;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.card.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemTransactionPresenter_Factory implements Factory<RedeemTransactionPresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  /**
   * The constructor takes the card provider first even though the analytics field is declared
   * first. Only the parameter order matters to the constructor and to create().
   */
  public RedeemTransactionPresenter_Factory(Provider<CardRepository> cardRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public RedeemTransactionPresenter get() {
    // Resolves the card repository and then analytics, matching the parameter order of the
    // presenter constructor.
    return newInstance(cardRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }

  public static RedeemTransactionPresenter_Factory create(
      Provider<CardRepository> cardRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new RedeemTransactionPresenter_Factory(cardRepositoryProvider, analyticsRepositoryProvider);
  }

  public static RedeemTransactionPresenter newInstance(CardRepository cardRepository,
      AnalyticsRepository analyticsRepository) {
    return new RedeemTransactionPresenter(cardRepository, analyticsRepository);
  }
}
