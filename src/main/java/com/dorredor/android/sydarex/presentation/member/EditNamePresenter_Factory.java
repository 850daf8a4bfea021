/*
 * Builds EditNamePresenter objects for Dagger out of three providers: a member repository, a
 * surname validation use case and an authorization use case. Every get call resolves the three
 * providers and constructs a new presenter with them, and newInstance does the same from values
 * the caller passes in.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.domain.access.usecase.GetRequiredAuthorizationUseCase;
import com.dorredor.android.sydarex.domain.member.MemberRepository;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateSurnameUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditNamePresenter_Factory implements Factory<EditNamePresenter> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<ValidateSurnameUseCase> validateSurnameUseCaseProvider;

  private final Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider;

  /**
   * Saves the providers without calling them, so no dependency is resolved while the factory is
   * built.
   */
  public EditNamePresenter_Factory(Provider<MemberRepository> memberRepositoryProvider,
      Provider<ValidateSurnameUseCase> validateSurnameUseCaseProvider,
      Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.validateSurnameUseCaseProvider = validateSurnameUseCaseProvider;
    this.getRequiredAuthorizationUseCaseProvider = getRequiredAuthorizationUseCaseProvider;
  }

  @Override
  public EditNamePresenter get() {
    // One get per provider per call, in constructor order: repository, surname validation,
    // authorization.
    return new EditNamePresenter(memberRepositoryProvider.get(), validateSurnameUseCaseProvider.get(), getRequiredAuthorizationUseCaseProvider.get());
  }

  public static EditNamePresenter_Factory create(
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<ValidateSurnameUseCase> validateSurnameUseCaseProvider,
      Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider) {
    return new EditNamePresenter_Factory(memberRepositoryProvider, validateSurnameUseCaseProvider, getRequiredAuthorizationUseCaseProvider);
  }

  /**
   * Bypasses the providers entirely; matching get's result depends on passing the same three
   * values in the same order.
   */
  public static EditNamePresenter newInstance(
      MemberRepository memberRepository,
      ValidateSurnameUseCase validateSurnameUseCase,
      GetRequiredAuthorizationUseCase getRequiredAuthorizationUseCase) {
    return new EditNamePresenter(memberRepository, validateSurnameUseCase, getRequiredAuthorizationUseCase);
  }
}
