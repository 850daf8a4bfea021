/*
 * Supplies ShouldShowMaxOnboardingUseCase objects for injection from two providers, one for a card
 * repository and one for a preference repository. Both are stored unresolved. get() asks each for
 * a value and passes the pair to newInstance(), which is the only place the use case constructor
 * is called.
 */
package com.dorredor.android.sydarex.domain.startup.usecase;

import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShouldShowMaxOnboardingUseCase_Factory implements Factory<ShouldShowMaxOnboardingUseCase> {
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public ShouldShowMaxOnboardingUseCase_Factory(Provider<CardRepository> cardRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public ShouldShowMaxOnboardingUseCase get() {
    // The card provider is asked before the preference provider because Java evaluates arguments
    // left to right. A failure in either one stops the build, so no use case is returned. Each
    // successful call yields a new use case.
    return newInstance(cardRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  public static ShouldShowMaxOnboardingUseCase_Factory create(
      Provider<CardRepository> cardRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new ShouldShowMaxOnboardingUseCase_Factory(cardRepositoryProvider, preferenceRepositoryProvider);
  }

  public static ShouldShowMaxOnboardingUseCase newInstance(CardRepository cardRepository,
      PreferenceRepository preferenceRepository) {
    return new ShouldShowMaxOnboardingUseCase(cardRepository, preferenceRepository);
  }
}
