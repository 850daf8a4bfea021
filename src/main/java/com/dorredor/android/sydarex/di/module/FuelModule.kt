/*
 * Dagger module that supplies one app-wide FuelRepository, backed by a FuelService built on the
 * Retrofit instance bound under the given name.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.fuel.FuelService
import com.dorredor.android.sydarex.domain.fuel.FuelRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class FuelModule {

    @Provides
    @Singleton
    fun provideFuelRepository(
        @Named("f1101ce3-4ef4-4edc-97e1-78ee340626b5") apigeeRetrofit: Retrofit
    ): FuelRepository =
        FuelService(apigeeRetrofit)
}
