/*
 * Supplies the card repository to the Dagger graph by building a CardService from three
 * differently qualified Retrofit clients, plus notification, member and analytics dependencies
 * resolved from other bindings in the same component.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.analytics.AnalyticsDataStore
import com.dorredor.android.sydarex.datalayer.card.CardService
import com.dorredor.android.sydarex.datalayer.member.MemberDataStore
import com.dorredor.android.sydarex.domain.card.CardRepository
import com.dorredor.android.sydarex.domain.notification.NotificationRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class CardModule {

    @Provides
    @Singleton
    fun provideCardRepository(
        @Named("3b4f946b-813a-4a7f-af72-197c749bf197") basicRetrofit: Retrofit,
        @Named("51f82a86-2c95-487f-8a26-2e8376c8ca0d") userRetrofit: Retrofit,
        @Named("b9f99a7f-6888-44d0-bef4-457d57910106") accessRetrofit: Retrofit,
        notificationRepository: NotificationRepository,
        memberDataStore: MemberDataStore,
        analyticsDataStore: AnalyticsDataStore
        ): CardRepository =
        CardService(
            basicRetrofit,
            userRetrofit,
            accessRetrofit,
            notificationRepository,
            memberDataStore,
            analyticsDataStore)
}
