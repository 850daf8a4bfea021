/*
 * Supplies a NotificationViewContentRepository on demand. Each get() pulls a Retrofit and an
 * OkHttp Cache from their providers, passes both to the module's provides method and rejects a
 * null result. Nothing is cached, so every get() asks the module again.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.domain.viewcontent.NotificationViewContentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

import retrofit2.Retrofit;

public final class NotificationViewContentModule_ProvidesNotificationViewContentRepositoryFactory implements Factory<NotificationViewContentRepository> {
  /**
   * This module instance does the real construction through
   * providesNotificationViewContentRepository, and the factory holds it for its whole lifetime.
   */
  private final NotificationViewContentModule module;

  private final Provider<Retrofit> accessRetrofitProvider;

  private final Provider<Cache> cacheProvider;

  public NotificationViewContentModule_ProvidesNotificationViewContentRepositoryFactory(
      NotificationViewContentModule module,
      Provider<Retrofit> accessRetrofitProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.accessRetrofitProvider = accessRetrofitProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public NotificationViewContentRepository get() {
    // Arguments are evaluated left to right, so the Retrofit is resolved before the Cache, and if
    // either provider throws, the module method is never called.
    return providesNotificationViewContentRepository(
        module, accessRetrofitProvider.get(), cacheProvider.get());
  }

  /**
   * This is equivalent to the constructor, so wiring code can obtain the factory without writing
   * new.
   */
  public static NotificationViewContentModule_ProvidesNotificationViewContentRepositoryFactory
      create(
          NotificationViewContentModule module,
          Provider<Retrofit> accessRetrofitProvider,
          Provider<Cache> cacheProvider) {
    return new NotificationViewContentModule_ProvidesNotificationViewContentRepositoryFactory(
        module, accessRetrofitProvider, cacheProvider);
  }

  /**
   * The method is static so that a caller holding concrete Retrofit and Cache instances can build
   * the repository without providers. checkNotNullFromProvides throws NullPointerException if the
   * module returns null.
   */
  public static NotificationViewContentRepository providesNotificationViewContentRepository(
      NotificationViewContentModule instance, Retrofit accessRetrofit, Cache cache) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesNotificationViewContentRepository(accessRetrofit, cache));
  }
}
