/*
 * Supplies the offer repository as a singleton OfferService, together with the offer and category
 * data stores it is built from. Each store is created with no arguments and shared through Dagger.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.common.ConfigurationDataStore
import com.dorredor.android.sydarex.datalayer.offers.OfferCategoryDataStore
import com.dorredor.android.sydarex.datalayer.offers.OfferDataStore
import com.dorredor.android.sydarex.datalayer.offers.OfferService
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class OfferModule {
    /**
     * Uses the user-auth Retrofit on the Azure base URL. The SingleSignOnRepository and
     * ConfigurationDataStore bindings are not provided here and must come from elsewhere in the
     * same component.
     */
    @Provides
    @Singleton
    fun provideOfferRepository(
        @Named(NetworkModule.RETROFIT_USER_AUTH) userRetrofit: Retrofit,
        offerDataStore: OfferDataStore,
        offerCategoryDataStore: OfferCategoryDataStore,
        ssoRepository: SingleSignOnRepository,
        config: Configuration,
        configurationDataStore: ConfigurationDataStore
    ): OfferRepository = OfferService(
        userRetrofit,
        offerDataStore,
        offerCategoryDataStore,
        ssoRepository,
        config,
        configurationDataStore
    )

    /**
     * Scoped as a singleton, so OfferService and any other class that injects OfferDataStore see
     * the same instance.
     */
    @Provides
    @Singleton
    fun provideOfferDataStore(): OfferDataStore =
        OfferDataStore()

    @Provides
    @Singleton
    fun provideOfferCategoryDataStore(): OfferCategoryDataStore =
        OfferCategoryDataStore()
}
