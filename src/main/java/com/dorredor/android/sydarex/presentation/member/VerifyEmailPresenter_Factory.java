/*
 * Supplies VerifyEmailPresenter instances from three providers: a member repository, a logout use
 * case and an analytics repository. The providers are stored at construction and queried only in
 * get(). get() hands their results to newInstance in the constructor's parameter order.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.member.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyEmailPresenter_Factory implements Factory<VerifyEmailPresenter> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public VerifyEmailPresenter_Factory(Provider<MemberRepository> memberRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public VerifyEmailPresenter get() {
    // Java evaluates arguments left to right, so the member repository is requested first and
    // analytics last. If any provider throws, no presenter is built.
    return newInstance(memberRepositoryProvider.get(), logoutUseCaseProvider.get(), analyticsRepositoryProvider.get());
  }

  public static VerifyEmailPresenter_Factory create(Provider<MemberRepository> memberRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new VerifyEmailPresenter_Factory(memberRepositoryProvider, logoutUseCaseProvider, analyticsRepositoryProvider);
  }

  /**
   * This method is static, so callers that already hold the three dependencies can build a
   * presenter without any providers. Its argument order must match the VerifyEmailPresenter
   * constructor.
   */
  public static VerifyEmailPresenter newInstance(MemberRepository memberRepository,
      LogoutUseCase logoutUseCase, AnalyticsRepository analyticsRepository) {
    return new VerifyEmailPresenter(memberRepository, logoutUseCase, analyticsRepository);
  }
}
