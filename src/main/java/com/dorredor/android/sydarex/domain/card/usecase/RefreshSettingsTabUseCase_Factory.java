/*
 * Supplies RefreshSettingsTabUseCase instances to Dagger from three providers, for the card,
 * member and preference repositories. create or the constructor only stores the providers, and get
 * resolves them and passes the results to newInstance, which calls the use case constructor.
 */
package com.dorredor.android.sydarex.domain.card.usecase;

import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.member.MemberRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshSettingsTabUseCase_Factory implements Factory<RefreshSettingsTabUseCase> {
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public RefreshSettingsTabUseCase_Factory(Provider<CardRepository> cardRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  /**
   * Resolves the three providers in card, member, preference order on every call and returns a new
   * use case each time. A provider that throws stops construction.
   */
  @Override
  public RefreshSettingsTabUseCase get() {
    return newInstance(cardRepositoryProvider.get(), memberRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  public static RefreshSettingsTabUseCase_Factory create(
      Provider<CardRepository> cardRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new RefreshSettingsTabUseCase_Factory(cardRepositoryProvider, memberRepositoryProvider, preferenceRepositoryProvider);
  }

  /**
   * Direct construction path for callers that hold resolved repositories; the argument order
   * mirrors the use case constructor.
   */
  public static RefreshSettingsTabUseCase newInstance(CardRepository cardRepository,
      MemberRepository memberRepository, PreferenceRepository preferenceRepository) {
    return new RefreshSettingsTabUseCase(cardRepository, memberRepository, preferenceRepository);
  }
}
