/*
 * Supplies WalletRepository to Dagger: get reads a Retrofit from its provider and passes it, with
 * the stored WalletModule, to the module's provideWalletRepository, whose result must not be null.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.domain.wallet.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WalletModule_ProvideWalletRepositoryFactory
    implements Factory<WalletRepository> {
  private final WalletModule module;

  private final Provider<Retrofit> accessRetrofitProvider;

  public WalletModule_ProvideWalletRepositoryFactory(
      WalletModule module, Provider<Retrofit> accessRetrofitProvider) {
    this.module = module;
    this.accessRetrofitProvider = accessRetrofitProvider;
  }

  @Override
  public WalletRepository get() {
    // Reads the Retrofit on every call; this factory keeps no repository of its own between calls.
    return provideWalletRepository(module, accessRetrofitProvider.get());
  }

  public static WalletModule_ProvideWalletRepositoryFactory create(
      WalletModule module, Provider<Retrofit> accessRetrofitProvider) {
    return new WalletModule_ProvideWalletRepositoryFactory(module, accessRetrofitProvider);
  }

  public static WalletRepository provideWalletRepository(
      WalletModule instance, Retrofit accessRetrofit) {
    // A null from the module method raises a NullPointerException here instead of being handed to
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideWalletRepository(accessRetrofit));
  }
}
