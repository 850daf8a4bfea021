/*
 * Wires deep-link handling as singletons. DeepLinkService is built from the qualified application
 * Context, the analytics repository, and the DeepLinkDataStore and default-configured Gson
 * provided below.
 */
package com.dorredor.android.sydarex.di.module

import android.content.Context
import com.dorredor.android.sydarex.datalayer.deeplink.DeepLinkDataStore
import com.dorredor.android.sydarex.datalayer.deeplink.DeepLinkService
import com.dorredor.android.sydarex.di.qualifiers.ApplicationContext
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.deeplink.DeepLinkRepository
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DeepLinkModule {

    @Provides
    @Singleton
    fun provideDeepLinkRepository(@ApplicationContext context: Context,
                                  deepLinkDataStore: DeepLinkDataStore,
                                  analyticsRepository: AnalyticsRepository,
                                  gson: Gson
    ): DeepLinkRepository = DeepLinkService(context, deepLinkDataStore, analyticsRepository, gson)

    @Singleton
    @Provides
    fun provideDeepLinkDataStore(): DeepLinkDataStore = DeepLinkDataStore()

    /**
     * This Gson binding is unqualified, so it is the instance every Gson consumer in the component
     * receives. A second unqualified Gson provider in the same component would be rejected by
     * Dagger as a duplicate binding.
     */
    @Singleton
    @Provides
    fun providesGson(): Gson = Gson()
}
