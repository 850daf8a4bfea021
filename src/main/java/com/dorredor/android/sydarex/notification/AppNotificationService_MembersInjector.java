/*
 * Sets the two dependency fields of an AppNotificationService from Providers. injectMembers
 * fetches one value from each provider and hands it to a static setter that assigns the field
 * directly. The setters can be called alone to set one field without providers.
 */
package com.dorredor.android.sydarex.notification;

import com.dorredor.android.sydarex.domain.notification.NotificationRepository;
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppNotificationService_MembersInjector implements MembersInjector<AppNotificationService> {
  /**
   * Held as a Provider, so each injectMembers call fetches its own value; whether that value is a
   * shared object depends on the binding.
   */
  private final Provider<SydarexNotificationInterface> notificationManagerProvider;

  private final Provider<NotificationRepository> notificationServiceProvider;

  public AppNotificationService_MembersInjector(Provider<SydarexNotificationInterface> notificationManagerProvider, Provider<NotificationRepository> notificationServiceProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  public static MembersInjector<AppNotificationService> create(Provider<SydarexNotificationInterface> notificationManagerProvider, Provider<NotificationRepository> notificationServiceProvider) {
    return new AppNotificationService_MembersInjector(notificationManagerProvider, notificationServiceProvider);
  }

  @Override
  public void injectMembers(AppNotificationService instance) {
    // Order matters only on failure: if the first get() throws, notificationService is left unset.
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectNotificationService(instance, notificationServiceProvider.get());
  }

  /**
   * The names don't follow the types. notificationManager holds a SydarexNotificationInterface,
   * and notificationService below holds a NotificationRepository.
   */
  public static void injectNotificationManager(AppNotificationService instance, SydarexNotificationInterface notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectNotificationService(AppNotificationService instance, NotificationRepository notificationService) {
    // Direct assignment requires this field in AppNotificationService to be non-private.
    instance.notificationService = notificationService;
  }
}
