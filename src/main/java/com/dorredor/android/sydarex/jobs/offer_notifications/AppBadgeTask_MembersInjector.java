/*
 * Fills the two dependency fields of an AppBadgeTask that already exists by asking each held
 * Provider for a value and writing it straight into the task's fields. The static inject methods
 * let a caller set one field without an injector instance.
 */
package com.dorredor.android.sydarex.jobs.offer_notifications;

import com.dorredor.android.sydarex.domain.badge.BadgeRepository;
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppBadgeTask_MembersInjector implements MembersInjector<AppBadgeTask> {
  private final Provider<BadgeRepository> badgeRepositoryProvider;

  private final Provider<SydarexNotificationInterface> sydarexNotificationManagerProvider;

  public AppBadgeTask_MembersInjector(Provider<BadgeRepository> badgeRepositoryProvider,
      Provider<SydarexNotificationInterface> sydarexNotificationManagerProvider) {
    this.badgeRepositoryProvider = badgeRepositoryProvider;
    this.sydarexNotificationManagerProvider = sydarexNotificationManagerProvider;
  }

  public static MembersInjector<AppBadgeTask> create(
      Provider<BadgeRepository> badgeRepositoryProvider,
      Provider<SydarexNotificationInterface> sydarexNotificationManagerProvider) {
    return new AppBadgeTask_MembersInjector(badgeRepositoryProvider, sydarexNotificationManagerProvider);
  }

  /**
   * Each call asks both providers once, badge repository first. If the second get() throws, the
   * badge repository is already set and the notification manager is not.
   */
  @Override
  public void injectMembers(AppBadgeTask instance) {
    injectBadgeRepository(instance, badgeRepositoryProvider.get());
    injectSydarexNotificationManager(instance, sydarexNotificationManagerProvider.get());
  }

  /**
   * The value is assigned as given, so a null argument leaves the field null.
   */
  public static void injectBadgeRepository(AppBadgeTask instance,
      BadgeRepository badgeRepository) {
    instance.badgeRepository = badgeRepository;
  }

  public static void injectSydarexNotificationManager(AppBadgeTask instance,
      SydarexNotificationInterface sydarexNotificationManager) {
    instance.sydarexNotificationManager = sydarexNotificationManager;
  }
}
