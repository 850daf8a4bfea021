/*
 * Wires StartupRepository to StartupService. The service receives the app-configuration Retrofit
 * with its 10-second timeout, the Configuration, a startup data store and the configuration data
 * store.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.common.ConfigurationDataStore
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.datalayer.startup.StartupDataStore
import com.dorredor.android.sydarex.datalayer.startup.StartupService
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.startup.StartupRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class StartupModule {
    /**
     * The only repository in these modules that uses RETROFIT_APP_CONFIGURATION, whose client
     * carries no auth interceptor.
     */
    @Provides
    @Singleton
    fun provideStartupRepository(
        @Named(NetworkModule.RETROFIT_APP_CONFIGURATION) retrofit: Retrofit,
        config: Configuration,
        startupDataStore: StartupDataStore,
        configurationDataStore: ConfigurationDataStore
    ): StartupRepository =
        StartupService(retrofit, config, startupDataStore, configurationDataStore)

    /**
     * StartupDataStore wraps the SharedPreferencesDataStore binding; as a singleton it is shared
     * by every injection point.
     */
    @Provides
    @Singleton
    fun provideStartupDataStore(sharedPreferencesDataStore: SharedPreferencesDataStore) =
        StartupDataStore(sharedPreferencesDataStore)
}
