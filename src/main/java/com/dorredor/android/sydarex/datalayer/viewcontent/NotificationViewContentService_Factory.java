/*
 * Supplies NotificationViewContentService objects from a Retrofit instance and an OkHttp Cache.
 * create captures both providers, and get resolves Retrofit then Cache and passes them to
 * newInstance. newInstance runs the service constructor directly for callers that already hold
 * both values.
 */
package com.dorredor.android.sydarex.datalayer.viewcontent;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;

import retrofit2.Retrofit;

public final class NotificationViewContentService_Factory implements Factory<NotificationViewContentService> {
  private final Provider<Retrofit> accessRetrofitProvider;

  private final Provider<Cache> cacheProvider;

  public NotificationViewContentService_Factory(Provider<Retrofit> accessRetrofitProvider,
      Provider<Cache> cacheProvider) {
    this.accessRetrofitProvider = accessRetrofitProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public NotificationViewContentService get() {
    // No instance is kept, so each call yields a new service object.
    return newInstance(accessRetrofitProvider.get(), cacheProvider.get());
  }

  public static NotificationViewContentService_Factory create(
      Provider<Retrofit> accessRetrofitProvider, Provider<Cache> cacheProvider) {
    return new NotificationViewContentService_Factory(accessRetrofitProvider, cacheProvider);
  }

  public static NotificationViewContentService newInstance(Retrofit accessRetrofit, Cache cache) {
    return new NotificationViewContentService(accessRetrofit, cache);
  }
}
