/*
 * Builds a CardRepository from three Retrofit instances, a NotificationRepository, a
 * MemberDataStore and an AnalyticsDataStore. The constructor and create() only store the six
 * providers; get() resolves all six, in parameter order, and passes them with the CardModule to
 * the static helper, which calls the module and rejects a null result.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.analytics.AnalyticsDataStore;
import com.dorredor.android.sydarex.datalayer.member.MemberDataStore;
import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.notification.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CardModule_ProvideCardRepositoryFactory implements Factory<CardRepository> {
  private final CardModule module;

  /**
   * The three Retrofit providers share one type, so only their position tells them apart: swapping
   * two arguments in the constructor or create() still compiles but hands the module the wrong
   * client.
   */
  private final Provider<Retrofit> basicRetrofitProvider;

  private final Provider<Retrofit> userRetrofitProvider;

  private final Provider<Retrofit> accessRetrofitProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<MemberDataStore> memberDataStoreProvider;

  private final Provider<AnalyticsDataStore> analyticsDataStoreProvider;

  public CardModule_ProvideCardRepositoryFactory(CardModule module,
      Provider<Retrofit> basicRetrofitProvider, Provider<Retrofit> userRetrofitProvider,
      Provider<Retrofit> accessRetrofitProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<MemberDataStore> memberDataStoreProvider,
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    this.module = module;
    this.basicRetrofitProvider = basicRetrofitProvider;
    this.userRetrofitProvider = userRetrofitProvider;
    this.accessRetrofitProvider = accessRetrofitProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.memberDataStoreProvider = memberDataStoreProvider;
    this.analyticsDataStoreProvider = analyticsDataStoreProvider;
  }

  @Override
  public CardRepository get() {
    // Java evaluates these arguments left to right, so the basic, user and access clients are
    // resolved before the notification, member and analytics dependencies; a failure in an earlier
    // provider stops later ones from being asked.
    return provideCardRepository(module, basicRetrofitProvider.get(), userRetrofitProvider.get(), accessRetrofitProvider.get(), notificationRepositoryProvider.get(), memberDataStoreProvider.get(), analyticsDataStoreProvider.get());
  }

  public static CardModule_ProvideCardRepositoryFactory create(CardModule module,
      Provider<Retrofit> basicRetrofitProvider, Provider<Retrofit> userRetrofitProvider,
      Provider<Retrofit> accessRetrofitProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<MemberDataStore> memberDataStoreProvider,
      Provider<AnalyticsDataStore> analyticsDataStoreProvider) {
    return new CardModule_ProvideCardRepositoryFactory(module, basicRetrofitProvider, userRetrofitProvider, accessRetrofitProvider, notificationRepositoryProvider, memberDataStoreProvider, analyticsDataStoreProvider);
  }

  public static CardRepository provideCardRepository(CardModule instance, Retrofit basicRetrofit,
      Retrofit userRetrofit, Retrofit accessRetrofit,
      NotificationRepository notificationRepository, MemberDataStore memberDataStore,
      AnalyticsDataStore analyticsDataStore) {
    // The argument order here must match the module method's parameter order;
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCardRepository(basicRetrofit, userRetrofit, accessRetrofit, notificationRepository, memberDataStore, analyticsDataStore));
  }
}
