/*
 * Supplies NotificationService objects in two steps: the constructor receives a Context and a
 * Configuration, and the notification manager is then set as a field through
 * NotificationService_MembersInjector. create stores the three providers and get resolves them.
 * The field step is skipped entirely when newInstance is called on its own.
 */
package com.dorredor.android.sydarex.datalayer.notification;

import android.content.Context;

import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationService_Factory implements Factory<NotificationService> {
  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<SydarexNotificationInterface> notificationManagerProvider;

  public NotificationService_Factory(Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<SydarexNotificationInterface> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationService get() {
    // Construction comes first, so the notificationManager field is still unset while the
    // NotificationService constructor runs and cannot be relied on there.
    NotificationService instance = newInstance(contextProvider.get(), configurationProvider.get());
    NotificationService_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    return instance;
  }

  public static NotificationService_Factory create(Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<SydarexNotificationInterface> notificationManagerProvider) {
    return new NotificationService_Factory(contextProvider, configurationProvider, notificationManagerProvider);
  }

  /**
   * Returns an object without its notificationManager field set, so callers using this directly
   * must inject that field themselves.
   */
  public static NotificationService newInstance(Context context, Configuration configuration) {
    return new NotificationService(context, configuration);
  }
}
