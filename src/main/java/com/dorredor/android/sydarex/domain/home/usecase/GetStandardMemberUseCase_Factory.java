/*
 * Produces GetStandardMemberUseCase instances for Dagger from two providers, one for a
 * CardRepository and one for a MemberRepository. get() resolves both and passes them to
 * newInstance, card repository first, as the use case constructor expects.
 */
package com.dorredor.android.sydarex.domain.home.usecase;

import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.member.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStandardMemberUseCase_Factory implements Factory<GetStandardMemberUseCase> {
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  public GetStandardMemberUseCase_Factory(Provider<CardRepository> cardRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  @Override
  public GetStandardMemberUseCase get() {
    // Left-to-right evaluation means the card provider is called before the member provider. Every
    // call produces a new use case.
    return newInstance(cardRepositoryProvider.get(), memberRepositoryProvider.get());
  }

  public static GetStandardMemberUseCase_Factory create(
      Provider<CardRepository> cardRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider) {
    return new GetStandardMemberUseCase_Factory(cardRepositoryProvider, memberRepositoryProvider);
  }

  public static GetStandardMemberUseCase newInstance(CardRepository cardRepository,
      MemberRepository memberRepository) {
    // Static path for callers that already hold both repositories.
    return new GetStandardMemberUseCase(cardRepository, memberRepository);
  }
}
