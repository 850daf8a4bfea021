/*
 * Provides the fuel docket repository as a singleton FuelDocketService. It receives the
 * accessRetrofit client and the unqualified OkHttp Cache binding, which is the same Cache injected
 * into PreferenceService.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.fuel.FuelDocketService
import com.dorredor.android.sydarex.domain.fuel.FuelDocketRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import retrofit2.Retrofit

@Module
class FuelDocketModule {

    @Provides
    @Singleton
    fun provideFuelDocketRepository(
            @Named("b9f99a7f-6888-44d0-bef4-457d57910106") accessRetrofit: Retrofit,
            cache: Cache): FuelDocketRepository
        = FuelDocketService(accessRetrofit, cache)
}
