/*
 * Binds member-related repositories and data stores as singletons. MemberService and
 * AddressSearchService share one qualified Retrofit client. PreferenceService uses the client
 * qualified as userRetrofit elsewhere, together with offers, its own data store and the OkHttp
 * Cache. Both data stores here wrap the SharedPreferencesDataStore binding, as GameDataStore does.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.datalayer.member.AddressSearchService
import com.dorredor.android.sydarex.datalayer.member.MemberDataStore
import com.dorredor.android.sydarex.datalayer.member.MemberService
import com.dorredor.android.sydarex.datalayer.member.PreferenceDataStore
import com.dorredor.android.sydarex.datalayer.member.PreferenceService
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.member.AddressSearchRepository
import com.dorredor.android.sydarex.domain.member.MemberRepository
import com.dorredor.android.sydarex.domain.member.PreferenceRepository
import com.dorredor.android.sydarex.domain.offers.OfferRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import retrofit2.Retrofit

@Module
class MemberModule {

    @Provides
    @Singleton
    fun provideMemberRepository(
        @Named("f1101ce3-4ef4-4edc-97e1-78ee340626b5") retrofit: Retrofit,
        memberDataStore: MemberDataStore): MemberRepository
        = MemberService(retrofit, memberDataStore)

    @Provides
    @Singleton
    fun provideMemberDataStore(preferencesDataStore: SharedPreferencesDataStore): MemberDataStore {
        return MemberDataStore(preferencesDataStore)
    }

    @Provides
    @Singleton
    fun providePreferenceRepository(
            @Named("51f82a86-2c95-487f-8a26-2e8376c8ca0d") retrofit: Retrofit,
            offerRepository: OfferRepository,
            dataStore: PreferenceDataStore,
            config: Configuration,
            cache: Cache): PreferenceRepository
        = PreferenceService(retrofit, offerRepository, dataStore, cache)

    @Provides
    @Singleton
    fun providePreferenceDataStore(preferencesDataStore: SharedPreferencesDataStore): PreferenceDataStore {
        return PreferenceDataStore(preferencesDataStore)
    }

    /**
     * Uses the same qualifier string as provideMemberRepository, so address search and member
     * calls go through the same Retrofit binding.
     */
    @Provides
    @Singleton
    fun provideAddressSearchRepository(
        @Named("f1101ce3-4ef4-4edc-97e1-78ee340626b5") apigeeRetrofit: Retrofit
    ): AddressSearchRepository = AddressSearchService(apigeeRetrofit)
}
