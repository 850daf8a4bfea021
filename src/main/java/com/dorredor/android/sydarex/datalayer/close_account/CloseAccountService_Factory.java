/*
 * Dagger factory that builds a new CloseAccountService on each get() call around a single Retrofit
 * instance taken from accessRetrofitProvider. newInstance builds the service directly from an
 * already-resolved Retrofit.
 */
package com.dorredor.android.sydarex.datalayer.close_account;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CloseAccountService_Factory implements Factory<CloseAccountService> {
  private final Provider<Retrofit> accessRetrofitProvider;

  public CloseAccountService_Factory(Provider<Retrofit> accessRetrofitProvider) {
    this.accessRetrofitProvider = accessRetrofitProvider;
  }

  @Override
  public CloseAccountService get() {
    return newInstance(accessRetrofitProvider.get());
  }

  public static CloseAccountService_Factory create(Provider<Retrofit> accessRetrofitProvider) {
    return new CloseAccountService_Factory(accessRetrofitProvider);
  }

  public static CloseAccountService newInstance(Retrofit accessRetrofit) {
    return new CloseAccountService(accessRetrofit);
  }
}
