/*
 * Binds the catalogue repository, its data store and a location use case as component-wide
 * singletons. The repository is built from three qualified Retrofit clients, the shared data store
 * and Configuration.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.catalogue.CatalogueDataStore
import com.dorredor.android.sydarex.datalayer.catalogue.CatalogueService
import com.dorredor.android.sydarex.domain.catalogue.CatalogueRepository
import com.dorredor.android.sydarex.domain.catalogue.usecase.LocationUseCase
import com.dorredor.android.sydarex.domain.common.Configuration
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class CatalogueModule {

    @Provides
    @Singleton
    fun provideCatalogueRepository(
        @Named("c8dae3ad-d6f1-4e46-8a58-55162d3f14ff") colesRetrofit: Retrofit,
        @Named("16bcc0ab-385d-4f1b-97d9-b49fcc892b8f") salefinderRetrofit: Retrofit,
        @Named("51f82a86-2c95-487f-8a26-2e8376c8ca0d") userRetrofit: Retrofit,
        catalogueDataStore: CatalogueDataStore,
        config: Configuration): CatalogueRepository {
        // The CatalogueDataStore passed here comes from provideCatalogueDataStore below, so this
        // service and any other injectee share one store instance.
        return CatalogueService(colesRetrofit, salefinderRetrofit, userRetrofit, catalogueDataStore, config)
    }

    @Provides
    @Singleton
    fun provideCatalogueDataStore(): CatalogueDataStore {
        return CatalogueDataStore()
    }

    @Provides
    @Singleton
    fun provideCatalogueLastLocationUseCase(): LocationUseCase {
        // Because this is scoped as a singleton, every injection point in the component receives
        // this one LocationUseCase object.
        return LocationUseCase()
    }
}
