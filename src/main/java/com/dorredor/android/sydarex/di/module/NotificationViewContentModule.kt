/*
 * Binds NotificationViewContentRepository to a singleton NotificationViewContentService.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.viewcontent.NotificationViewContentService
import com.dorredor.android.sydarex.domain.viewcontent.NotificationViewContentRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import retrofit2.Retrofit

@Module
class NotificationViewContentModule {

    /**
     * Uses the access-auth Retrofit and also hands the service the Cache binding, the same binding
     * that the access-auth OkHttp client is built with.
     */
    @Provides
    @Singleton
    fun providesNotificationViewContentRepository(
        @Named(NetworkModule.RETROFIT_ACCESS_AUTH)
        accessRetrofit: Retrofit,
        cache: Cache
    ): NotificationViewContentRepository =
        NotificationViewContentService(accessRetrofit, cache)
}
