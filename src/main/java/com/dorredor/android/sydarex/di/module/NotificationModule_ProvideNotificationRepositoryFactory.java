/*
 * Builds a NotificationRepository through NotificationModule.provideNotificationRepository from an
 * Android Context and a Configuration. Both are resolved from their providers only when get()
 * runs. create is a static equivalent of the constructor, and the static
 * provideNotificationRepository serves callers already holding the two values.
 */
package com.dorredor.android.sydarex.di.module;

import android.content.Context;

import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.notification.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  public NotificationModule_ProvideNotificationRepositoryFactory(NotificationModule module,
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public NotificationRepository get() {
    // Context is fetched before Configuration, and each call repeats both lookups and the module
    // call.
    return provideNotificationRepository(module, contextProvider.get(), configurationProvider.get());
  }

  public static NotificationModule_ProvideNotificationRepositoryFactory create(
      NotificationModule module, Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider) {
    return new NotificationModule_ProvideNotificationRepositoryFactory(module, contextProvider, configurationProvider);
  }

  public static NotificationRepository provideNotificationRepository(NotificationModule instance,
      Context context, Configuration configuration) {
    // A null repository from the module triggers a NullPointerException rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationRepository(context, configuration));
  }
}
