/*
 * Builds PingOnboardingPresenter instances. get() pulls a LogoutUseCase from the stored provider
 * and passes it to newInstance, which calls the presenter's constructor, so each get() yields a
 * new presenter. newInstance can also be called directly with a use case already in hand.
 */
package com.dorredor.android.sydarex.presentation.startup;

import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PingOnboardingPresenter_Factory implements Factory<PingOnboardingPresenter> {
  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  public PingOnboardingPresenter_Factory(Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public PingOnboardingPresenter get() {
    return newInstance(logoutUseCaseProvider.get());
  }

  public static PingOnboardingPresenter_Factory create(
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new PingOnboardingPresenter_Factory(logoutUseCaseProvider);
  }

  public static PingOnboardingPresenter newInstance(LogoutUseCase logoutUseCase) {
    return new PingOnboardingPresenter(logoutUseCase);
  }
}
