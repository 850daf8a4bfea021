/*
 * Builds a new ContinueWithoutPhysicalCardPresenter on each get() call. It takes a member
 * repository, a postal-address use case and an analytics repository from three providers and
 * passes them to the constructor through newInstance. create wraps the three providers in a
 * factory, and newInstance can be called directly with ready-made values.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.card.usecase.UpdatePostalAddressUseCase;
import com.dorredor.android.sydarex.domain.member.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContinueWithoutPhysicalCardPresenter_Factory implements Factory<ContinueWithoutPhysicalCardPresenter> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<UpdatePostalAddressUseCase> updatePostalAddressUseCaseProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public ContinueWithoutPhysicalCardPresenter_Factory(Provider<MemberRepository> memberRepositoryProvider, Provider<UpdatePostalAddressUseCase> updatePostalAddressUseCaseProvider, Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.updatePostalAddressUseCaseProvider = updatePostalAddressUseCaseProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public ContinueWithoutPhysicalCardPresenter get() {
    // Each call asks all three providers again, so two get() calls give two presenters and six
    // provider lookups. The arguments go in constructor order.
    return newInstance(memberRepositoryProvider.get(), updatePostalAddressUseCaseProvider.get(), analyticsRepositoryProvider.get());
  }

  public static ContinueWithoutPhysicalCardPresenter_Factory create(Provider<MemberRepository> memberRepositoryProvider, Provider<UpdatePostalAddressUseCase> updatePostalAddressUseCaseProvider, Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new ContinueWithoutPhysicalCardPresenter_Factory(memberRepositoryProvider, updatePostalAddressUseCaseProvider, analyticsRepositoryProvider);
  }

  /**
   * Argument order must match the presenter constructor, and get() relies on the same order.
   * Adding a dependency means changing the fields, the constructor, create, get() and this method
   * together.
   */
  public static ContinueWithoutPhysicalCardPresenter newInstance(MemberRepository memberRepository, UpdatePostalAddressUseCase upauc, AnalyticsRepository analyticsRepository) {
    return new ContinueWithoutPhysicalCardPresenter(memberRepository, upauc, analyticsRepository);
  }
}
