/*
 * Builds VerifyMobileNumberPresenter objects for Dagger's object graph from two javax.inject
 * providers, one for the verification-code use case and one for the member repository. The
 * providers are kept from construction onward. get() pulls one value from each and passes them to
 * newInstance, the single place that calls the presenter constructor, so create, get and
 * newInstance all use the same argument order.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.domain.member.MemberRepository;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateVerificationCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyMobileNumberPresenter_Factory implements Factory<VerifyMobileNumberPresenter> {
  private final Provider<ValidateVerificationCodeUseCase> validateVerificationCodeUseCaseProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  public VerifyMobileNumberPresenter_Factory(
      Provider<ValidateVerificationCodeUseCase> validateVerificationCodeUseCaseProvider,
      Provider<MemberRepository> memberRepositoryProvider) {
    this.validateVerificationCodeUseCaseProvider = validateVerificationCodeUseCaseProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  @Override
  public VerifyMobileNumberPresenter get() {
    // The providers are asked in declaration order on every call. Whether a call yields a fresh or
    // a shared object depends on how each binding is scoped, not on this class.
    return newInstance(validateVerificationCodeUseCaseProvider.get(), memberRepositoryProvider.get());
  }

  public static VerifyMobileNumberPresenter_Factory create(
      Provider<ValidateVerificationCodeUseCase> validateVerificationCodeUseCaseProvider,
      Provider<MemberRepository> memberRepositoryProvider) {
    return new VerifyMobileNumberPresenter_Factory(validateVerificationCodeUseCaseProvider, memberRepositoryProvider);
  }

  public static VerifyMobileNumberPresenter newInstance(
      ValidateVerificationCodeUseCase validateVerificationCodeUseCase,
      MemberRepository memberRepository) {
    return new VerifyMobileNumberPresenter(validateVerificationCodeUseCase, memberRepository);
  }
}
