/*
 * Supplies GetVelocityMemberUseCase instances for Dagger from two providers, one for a
 * CardRepository and one for a VelocityRepository. Both providers are fixed at construction. get()
 * resolves them in order and passes the results to newInstance.
 */
package com.dorredor.android.sydarex.domain.home.usecase;

import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVelocityMemberUseCase_Factory implements Factory<GetVelocityMemberUseCase> {
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<VelocityRepository> velocityRepositoryProvider;

  public GetVelocityMemberUseCase_Factory(Provider<CardRepository> cardRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.velocityRepositoryProvider = velocityRepositoryProvider;
  }

  @Override
  public GetVelocityMemberUseCase get() {
    // The card provider is called before the velocity provider. If either one throws, no use case
    // is built.
    return newInstance(cardRepositoryProvider.get(), velocityRepositoryProvider.get());
  }

  public static GetVelocityMemberUseCase_Factory create(
      Provider<CardRepository> cardRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider) {
    return new GetVelocityMemberUseCase_Factory(cardRepositoryProvider, velocityRepositoryProvider);
  }

  public static GetVelocityMemberUseCase newInstance(CardRepository cardRepository,
      VelocityRepository velocityRepository) {
    // Builds the use case directly from resolved repositories, with no providers involved.
    return new GetVelocityMemberUseCase(cardRepository, velocityRepository);
  }
}
