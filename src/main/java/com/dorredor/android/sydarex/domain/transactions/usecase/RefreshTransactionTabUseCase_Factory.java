/*
 * Supplies RefreshTransactionTabUseCase objects for injection from one transaction repository
 * provider. It uses the same repository type as the filtered history factory, but each get()
 * resolves its own provider and passes the result to newInstance(). Every call yields a separate
 * use case.
 */
package com.dorredor.android.sydarex.domain.transactions.usecase;

import com.dorredor.android.sydarex.domain.transactions.TransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshTransactionTabUseCase_Factory implements Factory<RefreshTransactionTabUseCase> {
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  public RefreshTransactionTabUseCase_Factory(
      Provider<TransactionRepository> transactionRepositoryProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public RefreshTransactionTabUseCase get() {
    return newInstance(transactionRepositoryProvider.get());
  }

  public static RefreshTransactionTabUseCase_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider) {
    // Static alternative to the constructor; the provider is not resolved here.
    return new RefreshTransactionTabUseCase_Factory(transactionRepositoryProvider);
  }

  public static RefreshTransactionTabUseCase newInstance(
      TransactionRepository transactionRepository) {
    return new RefreshTransactionTabUseCase(transactionRepository);
  }
}
