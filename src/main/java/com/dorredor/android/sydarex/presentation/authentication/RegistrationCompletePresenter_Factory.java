/*
 * Supplies RegistrationCompletePresenter objects to Dagger from three providers: member
 * repository, address-from-search use case and analytics repository. create stores the providers
 * once, and each get call takes one value from each provider and forwards them to newInstance,
 * which calls the presenter constructor.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.member.MemberRepository;
import com.dorredor.android.sydarex.domain.member.usecase.UpdateAddressFromSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Fields are declared analytics first, but every constructor and method here takes the
 * dependencies as member, address use case, analytics.
 */
public final class RegistrationCompletePresenter_Factory implements Factory<RegistrationCompletePresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<UpdateAddressFromSearchUseCase> updateAddressFromSearchUseCaseProvider;

  /**
   * Parameter order follows the presenter constructor rather than the field order above; passing
   * providers positionally in field order would mismatch their types and fail to compile.
   */
  public RegistrationCompletePresenter_Factory(
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<UpdateAddressFromSearchUseCase> updateAddressFromSearchUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.updateAddressFromSearchUseCaseProvider = updateAddressFromSearchUseCaseProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public RegistrationCompletePresenter get() {
    // Providers are queried in constructor order, so a side effect in the member repository
    // binding happens before the other two are obtained.
    return newInstance(memberRepositoryProvider.get(), updateAddressFromSearchUseCaseProvider.get(), analyticsRepositoryProvider.get());
  }

  public static RegistrationCompletePresenter_Factory create(
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<UpdateAddressFromSearchUseCase> updateAddressFromSearchUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new RegistrationCompletePresenter_Factory(memberRepositoryProvider, updateAddressFromSearchUseCaseProvider, analyticsRepositoryProvider);
  }

  /**
   * Static and provider-free, so a presenter can be built directly from three objects already in
   * hand.
   */
  public static RegistrationCompletePresenter newInstance(MemberRepository memberRepository,
      UpdateAddressFromSearchUseCase updateAddressFromSearchUseCase,
      AnalyticsRepository analyticsRepository) {
    return new RegistrationCompletePresenter(memberRepository, updateAddressFromSearchUseCase, analyticsRepository);
  }
}
