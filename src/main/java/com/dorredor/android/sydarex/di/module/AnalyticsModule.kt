/*
 * Binds AnalyticsRepository to AnalyticsService and provides the AnalyticsDataStore it is built
 * on. Both are singletons, so the repository and any direct user of the data store share one
 * instance.
 */
package com.dorredor.android.sydarex.di.module

import android.content.Context

import com.dorredor.android.sydarex.datalayer.analytics.AnalyticsDataStore
import com.dorredor.android.sydarex.datalayer.analytics.AnalyticsService
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.di.qualifiers.ApplicationContext
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository
import com.dorredor.android.sydarex.domain.common.Configuration

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AnalyticsModule {

    @Provides
    @Singleton
    fun provideAnalyticsRepository(
        @ApplicationContext context: Context,
        analyticsDataStore: AnalyticsDataStore,
        config: Configuration
    ): AnalyticsRepository {

        return AnalyticsService(context, analyticsDataStore, config)
    }

    /**
     * Keeps analytics state in the shared SharedPreferencesDataStore singleton from
     * ApplicationModule.
     */
    @Provides
    @Singleton
    fun provideAnalyticsDataStore(preferencesDataStore: SharedPreferencesDataStore): AnalyticsDataStore {

        return AnalyticsDataStore(preferencesDataStore)
    }
}
