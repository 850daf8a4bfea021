/*
 * Supplies GetFilteredTransactionHistoryUseCase objects for injection from one transaction
 * repository provider. The provider is stored as given. get() resolves it and delegates to
 * newInstance(), which callers can also use directly when they already hold a repository.
 */
package com.dorredor.android.sydarex.domain.transactions.usecase;

import com.dorredor.android.sydarex.domain.transactions.TransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFilteredTransactionHistoryUseCase_Factory implements Factory<GetFilteredTransactionHistoryUseCase> {
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  public GetFilteredTransactionHistoryUseCase_Factory(
      Provider<TransactionRepository> transactionRepositoryProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public GetFilteredTransactionHistoryUseCase get() {
    // The provider is resolved on every call, so each call returns a new use case built on
    // whatever repository the provider yields at that moment.
    return newInstance(transactionRepositoryProvider.get());
  }

  public static GetFilteredTransactionHistoryUseCase_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider) {
    return new GetFilteredTransactionHistoryUseCase_Factory(transactionRepositoryProvider);
  }

  public static GetFilteredTransactionHistoryUseCase newInstance(
      TransactionRepository transactionRepository) {
    return new GetFilteredTransactionHistoryUseCase(transactionRepository);
  }
}
