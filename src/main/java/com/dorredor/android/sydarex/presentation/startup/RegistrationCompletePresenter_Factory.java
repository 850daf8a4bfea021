/*
 * Constructs RegistrationCompletePresenter objects for Dagger from providers for the member
 * repository, the postal-address update use case and the analytics repository. The providers are
 * stored at construction and resolved together each time get() runs, after which newInstance makes
 * the one call to the presenter constructor. create and the constructor take the providers in the
 * same order in which newInstance takes their values.
 */
package com.dorredor.android.sydarex.presentation.startup;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.card.usecase.UpdatePostalAddressUseCase;
import com.dorredor.android.sydarex.domain.member.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationCompletePresenter_Factory implements Factory<RegistrationCompletePresenter> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<UpdatePostalAddressUseCase> updatePostalAddressUseCaseProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public RegistrationCompletePresenter_Factory(
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<UpdatePostalAddressUseCase> updatePostalAddressUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.updatePostalAddressUseCaseProvider = updatePostalAddressUseCaseProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public RegistrationCompletePresenter get() {
    // Each call resolves all three providers anew, so a request for two presenters asks each
    // provider twice.
    return newInstance(memberRepositoryProvider.get(), updatePostalAddressUseCaseProvider.get(), analyticsRepositoryProvider.get());
  }

  public static RegistrationCompletePresenter_Factory create(
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<UpdatePostalAddressUseCase> updatePostalAddressUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new RegistrationCompletePresenter_Factory(memberRepositoryProvider, updatePostalAddressUseCaseProvider, analyticsRepositoryProvider);
  }

  /**
   * Usable without providers, for example when the values are already in hand. The argument order
   * must match the presenter constructor's.
   */
  public static RegistrationCompletePresenter newInstance(MemberRepository memberRepository,
      UpdatePostalAddressUseCase updatePostalAddressUseCase,
      AnalyticsRepository analyticsRepository) {
    return new RegistrationCompletePresenter(memberRepository, updatePostalAddressUseCase, analyticsRepository);
  }
}
