/*
 * Supplies BadgeRepository for Dagger through BadgeModule.provideBadgeRepository, which receives a
 * BadgeDataStore, an Android Context and an OfferRepository. The factory keeps the module and
 * three providers and resolves the providers only inside get. The static provideBadgeRepository
 * makes the module call and rejects a null result, so the static path and the instance path behave
 * the same.
 */
package com.dorredor.android.sydarex.di.module;

import android.content.Context;

import com.dorredor.android.sydarex.datalayer.badge.BadgeDataStore;
import com.dorredor.android.sydarex.domain.badge.BadgeRepository;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BadgeModule_ProvideBadgeRepositoryFactory implements Factory<BadgeRepository> {
  private final BadgeModule module;

  private final Provider<BadgeDataStore> badgeDataStoreProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  public BadgeModule_ProvideBadgeRepositoryFactory(BadgeModule module,
      Provider<BadgeDataStore> badgeDataStoreProvider, Provider<Context> contextProvider,
      Provider<OfferRepository> offerRepositoryProvider) {
    this.module = module;
    this.badgeDataStoreProvider = badgeDataStoreProvider;
    this.contextProvider = contextProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
  }

  @Override
  public BadgeRepository get() {
    // Java evaluates arguments from left to right, so the data store provider is asked first, then
    // the context, then the offer repository. If an earlier provider throws, the later ones are
    // never called.
    return provideBadgeRepository(module, badgeDataStoreProvider.get(), contextProvider.get(), offerRepositoryProvider.get());
  }

  public static BadgeModule_ProvideBadgeRepositoryFactory create(BadgeModule module,
      Provider<BadgeDataStore> badgeDataStoreProvider, Provider<Context> contextProvider,
      Provider<OfferRepository> offerRepositoryProvider) {
    return new BadgeModule_ProvideBadgeRepositoryFactory(module, badgeDataStoreProvider, contextProvider, offerRepositoryProvider);
  }

  public static BadgeRepository provideBadgeRepository(BadgeModule instance,
      BadgeDataStore badgeDataStore, Context context, OfferRepository offerRepository) {
    // A null return from the module method becomes a NullPointerException here and never reaches
    // users of the repository.
    return Preconditions.checkNotNullFromProvides(instance.provideBadgeRepository(badgeDataStore, context, offerRepository));
  }
}
