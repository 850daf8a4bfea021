/*
 * Builds PasscodeDonePresenter objects around a ShouldShowOnboardingScreenUseCase. The provider
 * for that use case is stored at construction and read on each get, and its value passes through
 * newInstance to the presenter's constructor.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import com.dorredor.android.sydarex.domain.startup.usecase.ShouldShowOnboardingScreenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasscodeDonePresenter_Factory implements Factory<PasscodeDonePresenter> {
  private final Provider<ShouldShowOnboardingScreenUseCase>
      shouldShowOnboardingScreenUseCaseProvider;

  public PasscodeDonePresenter_Factory(
      Provider<ShouldShowOnboardingScreenUseCase> shouldShowOnboardingScreenUseCaseProvider) {
    this.shouldShowOnboardingScreenUseCaseProvider = shouldShowOnboardingScreenUseCaseProvider;
  }

  /**
   * Returns a different presenter on every call; whether the use case is shared between them
   * depends on the provider.
   */
  @Override
  public PasscodeDonePresenter get() {
    return newInstance(shouldShowOnboardingScreenUseCaseProvider.get());
  }

  public static PasscodeDonePresenter_Factory create(
      Provider<ShouldShowOnboardingScreenUseCase> shouldShowOnboardingScreenUseCaseProvider) {
    return new PasscodeDonePresenter_Factory(shouldShowOnboardingScreenUseCaseProvider);
  }

  /**
   * Lets a caller pass a use case directly.
   */
  public static PasscodeDonePresenter newInstance(
      ShouldShowOnboardingScreenUseCase shouldShowOnboardingScreenUseCase) {
    return new PasscodeDonePresenter(shouldShowOnboardingScreenUseCase);
  }
}
