/*
 * Supplies a TransactionRepository whose only input is a user Retrofit. Each get() resolves it,
 * passes it to the module's provideTransactionRepository and throws if the module returns null.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.domain.transactions.TransactionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TransactionModule_ProvideTransactionRepositoryFactory
    implements Factory<TransactionRepository> {
  private final TransactionModule module;

  /**
   * This is the sole dependency, and each get() requests it again, so reuse of one Retrofit across
   * repositories follows this provider's scoping.
   */
  private final Provider<Retrofit> userRetrofitProvider;

  public TransactionModule_ProvideTransactionRepositoryFactory(
      TransactionModule module, Provider<Retrofit> userRetrofitProvider) {
    this.module = module;
    this.userRetrofitProvider = userRetrofitProvider;
  }

  @Override
  public TransactionRepository get() {
    return provideTransactionRepository(module, userRetrofitProvider.get());
  }

  public static TransactionModule_ProvideTransactionRepositoryFactory create(
      TransactionModule module, Provider<Retrofit> userRetrofitProvider) {
    return new TransactionModule_ProvideTransactionRepositoryFactory(
        module, userRetrofitProvider);
  }

  /**
   * This is a direct entry for callers that already hold a Retrofit, and a null return becomes a
   * NullPointerException.
   */
  public static TransactionRepository provideTransactionRepository(
      TransactionModule instance, Retrofit userRetrofit) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideTransactionRepository(userRetrofit));
  }
}
