/*
 * Supplies a BoosterNotificationTask, after it exists, with its notification manager, badge and
 * offer repositories, analytics repository and Application. Five providers are kept from
 * construction. injectMembers draws one value from each and hands it to the matching static
 * method, which writes the task's field directly. Each static method can also be called alone to
 * set or replace a single field.
 */
package com.dorredor.android.sydarex.jobs.offer_notifications;

import android.app.Application;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.badge.BadgeRepository;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoosterNotificationTask_MembersInjector implements MembersInjector<BoosterNotificationTask> {
  private final Provider<SydarexNotificationInterface> notificationManagerProvider;

  private final Provider<BadgeRepository> badgeRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<Application> contextProvider;

  /**
   * Each provider is stored as given and is asked for a value only when injectMembers runs, so
   * building this object obtains no dependencies.
   */
  public BoosterNotificationTask_MembersInjector(
      Provider<SydarexNotificationInterface> notificationManagerProvider,
      Provider<BadgeRepository> badgeRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<Application> contextProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.badgeRepositoryProvider = badgeRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BoosterNotificationTask> create(
      Provider<SydarexNotificationInterface> notificationManagerProvider,
      Provider<BadgeRepository> badgeRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<Application> contextProvider) {
    return new BoosterNotificationTask_MembersInjector(notificationManagerProvider, badgeRepositoryProvider, offerRepositoryProvider, analyticsRepositoryProvider, contextProvider);
  }

  /**
   * Fields are set in a fixed order: notification manager, badge repository, offer repository,
   * analytics repository, then the Application context. Every call asks all five providers again,
   * so injecting the same task twice overwrites each field with whatever the providers return at
   * that time. An exception from one get() leaves the earlier fields set and the later ones
   * untouched.
   */
  @Override
  public void injectMembers(BoosterNotificationTask instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectBadgeRepository(instance, badgeRepositoryProvider.get());
    injectOfferRepository(instance, offerRepositoryProvider.get());
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectNotificationManager(BoosterNotificationTask instance,
      SydarexNotificationInterface notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectBadgeRepository(BoosterNotificationTask instance,
      BadgeRepository badgeRepository) {
    instance.badgeRepository = badgeRepository;
  }

  public static void injectOfferRepository(BoosterNotificationTask instance,
      OfferRepository offerRepository) {
    instance.offerRepository = offerRepository;
  }

  public static void injectAnalyticsRepository(BoosterNotificationTask instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  /**
   * The Application from the provider is stored in the field named context, so the task holds the
   * application-wide object rather than a shorter-lived one.
   */
  public static void injectContext(BoosterNotificationTask instance, Application context) {
    instance.context = context;
  }
}
