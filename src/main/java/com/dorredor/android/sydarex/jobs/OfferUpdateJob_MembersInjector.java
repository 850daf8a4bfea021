/*
 * Supplies an existing OfferUpdateJob with its notification interface, offer repository and badge
 * repository by writing its fields directly. The three providers are stored by the constructor or
 * by the static create. None of them is asked for a value until injectMembers runs, which then
 * hands each value to the matching static setter. Because those setters assign the job's fields
 * from another class in the same package, the fields on OfferUpdateJob cannot be private.
 */
package com.dorredor.android.sydarex.jobs;

import com.dorredor.android.sydarex.domain.badge.BadgeRepository;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;
import com.dorredor.android.sydarex.ui.manager.SydarexNotificationInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three fields of an OfferUpdateJob that already exists. SydarexJobCreator builds the
 * job with new, not through the component, so the job needs injecting afterwards.
 */
public final class OfferUpdateJob_MembersInjector implements MembersInjector<OfferUpdateJob> {
  /**
   * The provider fields stay unread until injectMembers, so building this injector asks no
   * provider for anything.
   */
  private final Provider<SydarexNotificationInterface> notificationManagerProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<BadgeRepository> badgeRepositoryProvider;

  public OfferUpdateJob_MembersInjector(
      Provider<SydarexNotificationInterface> notificationManagerProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<BadgeRepository> badgeRepositoryProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.badgeRepositoryProvider = badgeRepositoryProvider;
  }

  public static MembersInjector<OfferUpdateJob> create(
      Provider<SydarexNotificationInterface> notificationManagerProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<BadgeRepository> badgeRepositoryProvider) {
    return new OfferUpdateJob_MembersInjector(notificationManagerProvider, offerRepositoryProvider,
        badgeRepositoryProvider);
  }

  /**
   * Calls get on every provider on each run, in notification, offer, badge order; if one provider
   * throws, the fields after it are left unset.
   */
  @Override
  public void injectMembers(OfferUpdateJob instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectOfferRepository(instance, offerRepositoryProvider.get());
    injectBadgeRepository(instance, badgeRepositoryProvider.get());
  }

  /**
   * Each static setter can also be called on its own with a value already in hand, bypassing the
   * providers.
   */
  public static void injectNotificationManager(OfferUpdateJob instance,
      SydarexNotificationInterface notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectOfferRepository(OfferUpdateJob instance,
      OfferRepository offerRepository) {
    instance.offerRepository = offerRepository;
  }

  public static void injectBadgeRepository(OfferUpdateJob instance,
      BadgeRepository badgeRepository) {
    instance.badgeRepository = badgeRepository;
  }
}
