/*
 * Creates GetRequiredEditEmailAuthorizationUseCase objects for Dagger by passing an
 * AccessRepository into the use case constructor. The repository is resolved from its provider on
 * each get call.
 */
package com.dorredor.android.sydarex.domain.access.usecase;

import com.dorredor.android.sydarex.domain.access.AccessRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRequiredEditEmailAuthorizationUseCase_Factory implements Factory<GetRequiredEditEmailAuthorizationUseCase> {
  private final Provider<AccessRepository> accessRepositoryProvider;

  public GetRequiredEditEmailAuthorizationUseCase_Factory(
      Provider<AccessRepository> accessRepositoryProvider) {
    this.accessRepositoryProvider = accessRepositoryProvider;
  }

  @Override
  public GetRequiredEditEmailAuthorizationUseCase get() {
    // A new use case is created on every call, and nothing is cached here.
    return newInstance(accessRepositoryProvider.get());
  }

  public static GetRequiredEditEmailAuthorizationUseCase_Factory create(
      Provider<AccessRepository> accessRepositoryProvider) {
    return new GetRequiredEditEmailAuthorizationUseCase_Factory(accessRepositoryProvider);
  }

  /**
   * A static entry point that skips the Provider, so other factories or tests can build the use
   * case from a repository they already hold.
   */
  public static GetRequiredEditEmailAuthorizationUseCase newInstance(
      AccessRepository accessRepository) {
    return new GetRequiredEditEmailAuthorizationUseCase(accessRepository);
  }
}
