/*
 * Builds an AuthorizeWebViewPresenter from six dependencies, each reached through its own
 * provider. The constructor or the static create only stores the providers. get asks each one for
 * a value and passes the values to newInstance, which calls the presenter's constructor. Nothing
 * is cached here, so every get call yields a separate presenter; whether the six dependencies are
 * shared depends on the providers passed in.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import com.dorredor.android.sydarex.domain.access.AccessRepository;
import com.dorredor.android.sydarex.domain.access.usecase.AuthorizeUseCase;
import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.member.MemberRepository;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizeWebViewPresenter_Factory
    implements Factory<AuthorizeWebViewPresenter> {
  /**
   * The six provider fields are kept in the same order as the presenter's constructor parameters,
   * which get and newInstance both follow.
   */
  private final Provider<AccessRepository> accessRepositoryProvider;

  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<AuthorizeUseCase> authorizeUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<Configuration> configProvider;

  private final Provider<VelocityRepository> velocityRepositoryProvider;

  public AuthorizeWebViewPresenter_Factory(
      Provider<AccessRepository> accessRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<AuthorizeUseCase> authorizeUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<Configuration> configProvider,
      Provider<VelocityRepository> velocityRepositoryProvider) {
    this.accessRepositoryProvider = accessRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.authorizeUseCaseProvider = authorizeUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.configProvider = configProvider;
    this.velocityRepositoryProvider = velocityRepositoryProvider;
  }

  /**
   * Providers are queried left to right, access repository first and velocity repository last,
   * before the presenter exists; if one throws, the later providers are not called.
   */
  @Override
  public AuthorizeWebViewPresenter get() {
    return newInstance(accessRepositoryProvider.get(), memberRepositoryProvider.get(),
        authorizeUseCaseProvider.get(), logoutUseCaseProvider.get(), configProvider.get(),
        velocityRepositoryProvider.get());
  }

  /**
   * Only wraps the constructor, so no provider is read when the factory is created.
   */
  public static AuthorizeWebViewPresenter_Factory create(
      Provider<AccessRepository> accessRepositoryProvider,
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<AuthorizeUseCase> authorizeUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<Configuration> configProvider,
      Provider<VelocityRepository> velocityRepositoryProvider) {
    return new AuthorizeWebViewPresenter_Factory(accessRepositoryProvider,
        memberRepositoryProvider, authorizeUseCaseProvider, logoutUseCaseProvider, configProvider,
        velocityRepositoryProvider);
  }

  /**
   * Lets callers build the presenter with values they already hold, bypassing the providers; the
   * six arguments reach the constructor in the same order.
   */
  public static AuthorizeWebViewPresenter newInstance(AccessRepository accessRepository,
      MemberRepository memberRepository, AuthorizeUseCase authorizeUseCase,
      LogoutUseCase logoutUseCase, Configuration config,
      VelocityRepository velocityRepository) {
    return new AuthorizeWebViewPresenter(accessRepository, memberRepository, authorizeUseCase,
        logoutUseCase, config, velocityRepository);
  }
}
