/*
 * Dagger factory that builds a new GetRequiredAuthorizationUseCase from an
 * AuthenticationTokenRepository each time get is called. The factory caches nothing itself, so any
 * sharing comes from how the component wraps it.
 */
package com.dorredor.android.sydarex.domain.access.usecase;

import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRequiredAuthorizationUseCase_Factory
    implements Factory<GetRequiredAuthorizationUseCase> {
  private final Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider;

  public GetRequiredAuthorizationUseCase_Factory(
      Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider) {
    this.authenticationTokenRepositoryProvider = authenticationTokenRepositoryProvider;
  }

  @Override
  public GetRequiredAuthorizationUseCase get() {
    // The repository is fetched from its provider on each call, then passed straight to the
    // constructor.
    return newInstance(authenticationTokenRepositoryProvider.get());
  }

  public static GetRequiredAuthorizationUseCase_Factory create(
      Provider<AuthenticationTokenRepository> authenticationTokenRepositoryProvider) {
    return new GetRequiredAuthorizationUseCase_Factory(authenticationTokenRepositoryProvider);
  }

  /**
   * Static, so code that already holds a repository can build the use case without a factory
   * instance.
   */
  public static GetRequiredAuthorizationUseCase newInstance(
      AuthenticationTokenRepository authenticationTokenRepository) {
    return new GetRequiredAuthorizationUseCase(authenticationTokenRepository);
  }
}
