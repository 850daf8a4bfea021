/*
 * Dagger module that provides the badge repository and its store as singletons. BadgeDataStore is
 * built on SharedPreferencesDataStore, then passed with the application context and
 * OfferRepository into BadgeService, which is exposed as BadgeRepository.
 */
package com.dorredor.android.sydarex.di.module

import android.content.Context

import com.dorredor.android.sydarex.datalayer.badge.BadgeDataStore
import com.dorredor.android.sydarex.datalayer.badge.BadgeService
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.di.qualifiers.ApplicationContext
import com.dorredor.android.sydarex.domain.badge.BadgeRepository
import com.dorredor.android.sydarex.domain.offers.OfferRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class BadgeModule {

    @Provides
    @Singleton
    fun provideBadgeRepository(badgeDataStore: BadgeDataStore,
                               @ApplicationContext context: Context,
                               offerRepository: OfferRepository): BadgeRepository =
        BadgeService(badgeDataStore, context, offerRepository)

    /**
     * The return type is inferred as BadgeDataStore, and Dagger binds that type, so
     * provideBadgeRepository above can take this instance as its first argument.
     */
    @Provides
    @Singleton
    fun provideBadgeDataStore(sharedPreferencesDataStore: SharedPreferencesDataStore) =
        BadgeDataStore(sharedPreferencesDataStore)

}
