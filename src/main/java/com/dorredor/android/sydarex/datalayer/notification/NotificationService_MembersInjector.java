/*
 * Fills the notificationManager field of a NotificationService that already exists. injectMembers
 * resolves the provider and delegates to the static injectNotificationManager, which the factory
 * in the same package also calls right after construction.
 */
package com.dorredor.android.sydarex.datalayer.notification;

import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final Provider<SydarexNotificationInterface> notificationManagerProvider;

  public NotificationService_MembersInjector(
      Provider<SydarexNotificationInterface> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<NotificationService> create(
      Provider<SydarexNotificationInterface> notificationManagerProvider) {
    return new NotificationService_MembersInjector(notificationManagerProvider);
  }

  @Override
  public void injectMembers(NotificationService instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectNotificationManager(NotificationService instance,
      SydarexNotificationInterface notificationManager) {
    // This is a direct field write, so the field cannot be private, and calling it again replaces
    // any earlier manager.
    instance.notificationManager = notificationManager;
  }
}
