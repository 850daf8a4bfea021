/*
 * Supplies CloseAccountUseCase instances to Dagger. It holds a CloseAccountRepository provider,
 * resolves it each time get runs, then passes the result through newInstance to the use case
 * constructor.
 */
package com.dorredor.android.sydarex.domain.close_account.usecase;

import com.dorredor.android.sydarex.domain.close_account.CloseAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloseAccountUseCase_Factory implements Factory<CloseAccountUseCase> {
  private final Provider<CloseAccountRepository> closeAccountRepositoryProvider;

  public CloseAccountUseCase_Factory(
      Provider<CloseAccountRepository> closeAccountRepositoryProvider) {
    this.closeAccountRepositoryProvider = closeAccountRepositoryProvider;
  }

  /**
   * Each call yields a new use case, and an exception from the provider propagates out with no use
   * case built.
   */
  @Override
  public CloseAccountUseCase get() {
    return newInstance(closeAccountRepositoryProvider.get());
  }

  public static CloseAccountUseCase_Factory create(
      Provider<CloseAccountRepository> closeAccountRepositoryProvider) {
    return new CloseAccountUseCase_Factory(closeAccountRepositoryProvider);
  }

  public static CloseAccountUseCase newInstance(CloseAccountRepository closeAccountRepository) {
    return new CloseAccountUseCase(closeAccountRepository);
  }
}
