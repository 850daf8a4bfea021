/*
 * Builds BadgeService objects for Dagger from three providers: a badge data store, an Android
 * Context and an offer repository. The constructor and create only store the providers. get
 * resolves all three, in that order, and passes them to newInstance, which calls the BadgeService
 * constructor. Callers that already hold the three objects can call newInstance directly and skip
 * the providers.
 */
package com.dorredor.android.sydarex.datalayer.badge;

import android.content.Context;

import com.dorredor.android.sydarex.domain.offers.OfferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgeService_Factory implements Factory<BadgeService> {
  private final Provider<BadgeDataStore> badgeDataStoreProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  public BadgeService_Factory(Provider<BadgeDataStore> badgeDataStoreProvider,
      Provider<Context> contextProvider, Provider<OfferRepository> offerRepositoryProvider) {
    this.badgeDataStoreProvider = badgeDataStoreProvider;
    this.contextProvider = contextProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
  }

  @Override
  public BadgeService get() {
    // Every call asks each provider again and constructs a new BadgeService, so whether two
    // services share a data store or repository depends on how those providers are scoped.
    return newInstance(badgeDataStoreProvider.get(), contextProvider.get(), offerRepositoryProvider.get());
  }

  public static BadgeService_Factory create(Provider<BadgeDataStore> badgeDataStoreProvider,
      Provider<Context> contextProvider, Provider<OfferRepository> offerRepositoryProvider) {
    return new BadgeService_Factory(badgeDataStoreProvider, contextProvider, offerRepositoryProvider);
  }

  public static BadgeService newInstance(BadgeDataStore badgeDataStore, Context context,
      OfferRepository offerRepository) {
    return new BadgeService(badgeDataStore, context, offerRepository);
  }
}
