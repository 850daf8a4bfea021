/*
 * Produces EditMobileNumberPresenter objects from three dependencies: a
 * ValidateMobileNumberUseCase, a GetRequiredAuthorizationUseCase and a MemberRepository. The
 * constructor keeps one provider for each, and get resolves them in that order and hands them to
 * newInstance, which calls the presenter constructor. create is the static entry point that builds
 * the factory from the providers. newInstance can also be used on its own with concrete objects.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.domain.access.usecase.GetRequiredAuthorizationUseCase;
import com.dorredor.android.sydarex.domain.member.MemberRepository;
import com.dorredor.android.sydarex.domain.member.usecase.ValidateMobileNumberUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditMobileNumberPresenter_Factory implements Factory<EditMobileNumberPresenter> {
  private final Provider<ValidateMobileNumberUseCase> validateMobileNumberUseCaseProvider;

  private final Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  public EditMobileNumberPresenter_Factory(
      Provider<ValidateMobileNumberUseCase> validateMobileNumberUseCaseProvider,
      Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider,
      Provider<MemberRepository> memberRepositoryProvider) {
    this.validateMobileNumberUseCaseProvider = validateMobileNumberUseCaseProvider;
    this.getRequiredAuthorizationUseCaseProvider = getRequiredAuthorizationUseCaseProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  @Override
  public EditMobileNumberPresenter get() {
    // The three get calls run left to right, so if one provider throws, the later ones are never
    // asked and no presenter is built.
    return newInstance(validateMobileNumberUseCaseProvider.get(), getRequiredAuthorizationUseCaseProvider.get(), memberRepositoryProvider.get());
  }

  public static EditMobileNumberPresenter_Factory create(
      Provider<ValidateMobileNumberUseCase> validateMobileNumberUseCaseProvider,
      Provider<GetRequiredAuthorizationUseCase> getRequiredAuthorizationUseCaseProvider,
      Provider<MemberRepository> memberRepositoryProvider) {
    return new EditMobileNumberPresenter_Factory(validateMobileNumberUseCaseProvider, getRequiredAuthorizationUseCaseProvider, memberRepositoryProvider);
  }

  public static EditMobileNumberPresenter newInstance(
      ValidateMobileNumberUseCase validateMobileNumberUseCase,
      GetRequiredAuthorizationUseCase getRequiredAuthorizationUseCase,
      MemberRepository memberRepository) {
    // Argument order must match the constructor: validation use case, authorization use case, then
    // member repository.
    return new EditMobileNumberPresenter(validateMobileNumberUseCase, getRequiredAuthorizationUseCase, memberRepository);
  }
}
