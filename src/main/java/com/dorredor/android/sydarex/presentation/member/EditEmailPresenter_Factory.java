/*
 * Produces EditEmailPresenter objects for Dagger from four providers: a member repository, an
 * email validation use case, an authorization use case and an analytics repository. get resolves
 * all four each time it is called and builds a new presenter from them, so the presenter receives
 * whatever each provider hands out at that moment. newInstance builds the same presenter from
 * values given directly, and create mirrors the constructor.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.domain.access.usecase.GetRequiredAuthorizationUseCase;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.member.MemberRepository;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateEmailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditEmailPresenter_Factory implements Factory<EditEmailPresenter> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<ValidateEmailUseCase> validateEmailUseCaseProvider;

  private final Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  /**
   * Parameter order matches create, get and newInstance, and all four follow the presenter
   * constructor.
   */
  public EditEmailPresenter_Factory(Provider<MemberRepository> memberRepositoryProvider,
      Provider<ValidateEmailUseCase> validateEmailUseCaseProvider,
      Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.validateEmailUseCaseProvider = validateEmailUseCaseProvider;
    this.getRequiredAuthorizationUseCaseProvider = getRequiredAuthorizationUseCaseProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public EditEmailPresenter get() {
    // Providers are called in the order listed, member repository first and analytics last; each
    // is called exactly once per get.
    return new EditEmailPresenter(
        memberRepositoryProvider.get(),
        validateEmailUseCaseProvider.get(),
        getRequiredAuthorizationUseCaseProvider.get(),
        analyticsRepositoryProvider.get());
  }

  public static EditEmailPresenter_Factory create(
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<ValidateEmailUseCase> validateEmailUseCaseProvider,
      Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new EditEmailPresenter_Factory(memberRepositoryProvider, validateEmailUseCaseProvider, getRequiredAuthorizationUseCaseProvider, analyticsRepositoryProvider);
  }

  /**
   * No providers here; the caller owns the four values and must supply them in the presenter
   * constructor's order.
   */
  public static EditEmailPresenter newInstance(
      MemberRepository memberRepository,
      ValidateEmailUseCase validateEmailUseCase,
      GetRequiredAuthorizationUseCase getRequiredAuthorizationUseCase,
      AnalyticsRepository analyticsRepository) {
    return new EditEmailPresenter(memberRepository, validateEmailUseCase, getRequiredAuthorizationUseCase, analyticsRepository);
  }
}
