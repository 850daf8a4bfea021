/*
 * Supplies RequestReplacementCardUseCase instances to Dagger, resolving its single CardRepository
 * provider on each get call and passing the result through newInstance to the use case
 * constructor.
 */
package com.dorredor.android.sydarex.domain.card.usecase;

import com.dorredor.android.sydarex.domain.card.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestReplacementCardUseCase_Factory implements Factory<RequestReplacementCardUseCase> {
  private final Provider<CardRepository> cardRepositoryProvider;

  public RequestReplacementCardUseCase_Factory(Provider<CardRepository> cardRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  /**
   * A new use case is built per call, and whether the repository is the same object each time is
   * decided by the provider, not here.
   */
  @Override
  public RequestReplacementCardUseCase get() {
    return newInstance(cardRepositoryProvider.get());
  }

  public static RequestReplacementCardUseCase_Factory create(
      Provider<CardRepository> cardRepositoryProvider) {
    return new RequestReplacementCardUseCase_Factory(cardRepositoryProvider);
  }

  public static RequestReplacementCardUseCase newInstance(CardRepository cardRepository) {
    return new RequestReplacementCardUseCase(cardRepository);
  }
}
