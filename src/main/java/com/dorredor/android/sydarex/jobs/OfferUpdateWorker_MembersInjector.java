/*
 * Fills the injectable fields of an OfferUpdateWorker that has already been constructed, rather
 * than creating the worker. The injector holds providers for a notification interface, an offer
 * repository and a badge repository. injectMembers resolves each provider and writes the result
 * straight into the worker's notificationManager, offerRepository and badgeRepository fields. Each
 * of the three static inject methods sets one field and can be used on its own.
 */
package com.dorredor.android.sydarex.jobs;

import com.dorredor.android.sydarex.domain.badge.BadgeRepository;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferUpdateWorker_MembersInjector implements MembersInjector<OfferUpdateWorker> {
  private final Provider<SydarexNotificationInterface> notificationManagerProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<BadgeRepository> badgeRepositoryProvider;

  public OfferUpdateWorker_MembersInjector(
      Provider<SydarexNotificationInterface> notificationManagerProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<BadgeRepository> badgeRepositoryProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.badgeRepositoryProvider = badgeRepositoryProvider;
  }

  public static MembersInjector<OfferUpdateWorker> create(
      Provider<SydarexNotificationInterface> notificationManagerProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<BadgeRepository> badgeRepositoryProvider) {
    return new OfferUpdateWorker_MembersInjector(notificationManagerProvider, offerRepositoryProvider, badgeRepositoryProvider);
  }

  @Override
  public void injectMembers(OfferUpdateWorker instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectOfferRepository(instance, offerRepositoryProvider.get());
    injectBadgeRepository(instance, badgeRepositoryProvider.get());
  }

  public static void injectNotificationManager(OfferUpdateWorker instance,
      SydarexNotificationInterface notificationManager) {
    // Because this assigns the field directly, notificationManager cannot be private in
    // OfferUpdateWorker. The same holds for the two fields set below.
    instance.notificationManager = notificationManager;
  }

  public static void injectOfferRepository(OfferUpdateWorker instance,
      OfferRepository offerRepository) {
    instance.offerRepository = offerRepository;
  }

  public static void injectBadgeRepository(OfferUpdateWorker instance,
      BadgeRepository badgeRepository) {
    instance.badgeRepository = badgeRepository;
  }
}
