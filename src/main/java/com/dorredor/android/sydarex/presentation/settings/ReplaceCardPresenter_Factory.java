/*
 * Produces ReplaceCardPresenter objects from four providers. get resolves the card repository, the
 * member repository and the two use cases, in that order. It passes them to newInstance, which is
 * the only caller of the presenter constructor. create is a static equivalent of the constructor,
 * and no presenter is kept between calls.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.card.usecase.RequestReplacementCardUseCase;
import com.dorredor.android.sydarex.domain.card.usecase.UpdatePostalAddressUseCase;
import com.dorredor.android.sydarex.domain.member.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplaceCardPresenter_Factory implements Factory<ReplaceCardPresenter> {
  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<RequestReplacementCardUseCase> requestReplacementCardUseCaseProvider;

  private final Provider<UpdatePostalAddressUseCase> updatePostalAddressUseCaseProvider;

  /**
   * Stores the providers without invoking them, so no dependency is built while the graph is being
   * assembled.
   */
  public ReplaceCardPresenter_Factory(Provider<CardRepository> cardRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<RequestReplacementCardUseCase> requestReplacementCardUseCaseProvider,
      Provider<UpdatePostalAddressUseCase> updatePostalAddressUseCaseProvider) {
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.requestReplacementCardUseCaseProvider = requestReplacementCardUseCaseProvider;
    this.updatePostalAddressUseCaseProvider = updatePostalAddressUseCaseProvider;
  }

  @Override
  public ReplaceCardPresenter get() {
    // Four provider lookups happen on each call. Each presenter therefore gets shared or new
    // instances depending on the providers' scopes, and a failing lookup stops creation before the
    // constructor runs.
    return newInstance(cardRepositoryProvider.get(), memberRepositoryProvider.get(), requestReplacementCardUseCaseProvider.get(), updatePostalAddressUseCaseProvider.get());
  }

  public static ReplaceCardPresenter_Factory create(Provider<CardRepository> cardRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<RequestReplacementCardUseCase> requestReplacementCardUseCaseProvider,
      Provider<UpdatePostalAddressUseCase> updatePostalAddressUseCaseProvider) {
    return new ReplaceCardPresenter_Factory(cardRepositoryProvider, memberRepositoryProvider, requestReplacementCardUseCaseProvider, updatePostalAddressUseCaseProvider);
  }

  /**
   * Works without any provider, for example when a test passes hand-built repositories and use
   * cases. Its parameter order mirrors the presenter constructor.
   */
  public static ReplaceCardPresenter newInstance(CardRepository cardRepository,
      MemberRepository memberRepository,
      RequestReplacementCardUseCase requestReplacementCardUseCase,
      UpdatePostalAddressUseCase updatePostalAddressUseCase) {
    return new ReplaceCardPresenter(cardRepository, memberRepository, requestReplacementCardUseCase, updatePostalAddressUseCase);
  }
}
