/*
 * Builds AuthorizeUseCase instances for Dagger by constructor injection. get resolves an
 * AccessRepository from the provider and passes it to newInstance, which calls the constructor
 * directly. No instance is cached, so each get call yields a new use case.
 */
package com.dorredor.android.sydarex.domain.access.usecase;

import com.dorredor.android.sydarex.domain.access.AccessRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizeUseCase_Factory implements Factory<AuthorizeUseCase> {
  private final Provider<AccessRepository> accessRepositoryProvider;

  public AuthorizeUseCase_Factory(Provider<AccessRepository> accessRepositoryProvider) {
    this.accessRepositoryProvider = accessRepositoryProvider;
  }

  @Override
  public AuthorizeUseCase get() {
    return newInstance(accessRepositoryProvider.get());
  }

  public static AuthorizeUseCase_Factory create(
      Provider<AccessRepository> accessRepositoryProvider) {
    return new AuthorizeUseCase_Factory(accessRepositoryProvider);
  }

  public static AuthorizeUseCase newInstance(AccessRepository accessRepository) {
    return new AuthorizeUseCase(accessRepository);
  }
}
