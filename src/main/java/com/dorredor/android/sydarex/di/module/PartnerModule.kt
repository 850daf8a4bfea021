/*
 * Provides PartnerRepository as a singleton PartnerService. It combines the Sydarex web Retrofit,
 * the offer repository and a partner data store backed by SharedPreferencesDataStore.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.datalayer.partner.PartnerDataStore
import com.dorredor.android.sydarex.datalayer.partner.PartnerService
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import com.dorredor.android.sydarex.domain.partner.PartnerRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class PartnerModule {
    /**
     * This needs OfferRepository, so OfferModule's binding must be in the same component.
     * sydarexWebRetrofit carries no auth interceptor.
     */
    @Provides
    @Singleton
    fun providePartnerRepository(
        @Named(NetworkModule.RETROFIT_SYDAREX_WEB) sydarexWebRetrofit: Retrofit,
        offerRepository: OfferRepository,
        partnerDataStore: PartnerDataStore
    ): PartnerRepository =
        PartnerService(sydarexWebRetrofit, offerRepository, partnerDataStore)

    /**
     * The return type is inferred as PartnerDataStore, which is the exact type
     * providePartnerRepository asks for. Declaring it as a supertype would leave that dependency
     * unbound.
     */
    @Provides
    @Singleton
    fun providePartnerDataStore(sharedPreferencesDataStore: SharedPreferencesDataStore) =
        PartnerDataStore(sharedPreferencesDataStore)
}
