/*
 * Dagger module wiring the velocity feature: a VelocityDataStore that wraps the shared preferences
 * store, and a VelocityRepository implemented by VelocityService. Dagger resolves the data store
 * first and passes it to the service along with the qualified Retrofit, the state management
 * repository and the HTTP cache. Both bindings are scoped once per component, so the repository
 * and the store it holds are shared by every injection point.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.datalayer.velocity.VelocityDataStore
import com.dorredor.android.sydarex.datalayer.velocity.VelocityService
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import retrofit2.Retrofit

@Module
class VelocityModule {

    @Singleton
    @Provides
    fun provideVelocityRepository(@Named("b9f99a7f-6888-44d0-bef4-457d57910106") accessRetrofit: Retrofit, velocityDataStore: VelocityDataStore, stateManagementRepository: StateManagementRepository, cache: Cache): VelocityRepository {
        return VelocityService(accessRetrofit, velocityDataStore, stateManagementRepository, cache)
    }

    @Singleton
    @Provides
    fun provideVelocityDataStore(preferencesDataStore: SharedPreferencesDataStore): VelocityDataStore {
        return VelocityDataStore(preferencesDataStore)
    }


}
