/*
 * Builds the access side of the graph: the AccessRepository, the single sign-on repository and the
 * AccessDataStore they share. AccessDataStore is one singleton over SharedPreferencesDataStore, so
 * the access repository, the sign-on service and AuthenticationTokenModule's token repository all
 * read and write the same store. Which AccessRepository is built depends on the configured
 * environment.
 */
package com.dorredor.android.sydarex.di.module

import android.webkit.CookieManager

import au.com.sydarex.config.SharedConfiguration
import au.com.sydarex.config.environment.Environment

import com.dorredor.android.sydarex.datalayer.access.AccessDataStore
import com.dorredor.android.sydarex.datalayer.access.AccessService
import com.dorredor.android.sydarex.datalayer.access.MockAccessService
import com.dorredor.android.sydarex.datalayer.access.SingleSignOnService
import com.dorredor.android.sydarex.datalayer.access.TokenValidator
import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.datalayer.startup.StartupDataStore
import com.dorredor.android.sydarex.domain.access.AccessRepository
import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

/**
 *  This [AccessModule] is responsible for providing dependencies used by
 *  Access feature.
 */
@Module
class AccessModule {

    /**
     * Expose [AccessRepository] to subscribers.
     */
    @Provides
    @Singleton
    fun provideAccessRepository(
        authenticationTokenRepository: AuthenticationTokenRepository,
        accessDataStore: AccessDataStore,
        startupDataStore: StartupDataStore
    ): AccessRepository {

        val accessRepository: AccessRepository
        // The environment is read only when the repository is first requested. Because the
        // provider is @Singleton, that first reading fixes the implementation for the component's
        // lifetime.
        val environment = SharedConfiguration.environment

        // In the Stub environment only the AccessDataStore is used. Dagger still resolves the
        // token repository and the startup store as parameters, but that branch ignores them.
        if (environment == Environment.Stub) {
            accessRepository = MockAccessService(accessDataStore)
        } else {
            // The cookie store is fetched only in the non-stub branch, so the stub path never
            // touches it.
            val cookieManager = CookieManager.getInstance()
            accessRepository = AccessService(
                authenticationTokenRepository,
                accessDataStore,
                startupDataStore,
                cookieManager
            )
        }
        return accessRepository
    }

    // SingleSignOnRepository

    /**
     * Expose [SingleSignOnRepository] to subscribers.
     */
    @Provides
    @Singleton
    fun provideSingleSignOnRepository(
        @Named("b9f99a7f-6888-44d0-bef4-457d57910106") retrofit: Retrofit,
        accessDataStore: AccessDataStore
    ): SingleSignOnRepository {

        // This takes the Retrofit instance bound under this exact @Named qualifier. The component
        // does not build unless a provider with that name exists somewhere in the graph.
        return SingleSignOnService(retrofit, accessDataStore)
    }

    // AccessDataStore

    @Provides
    @Singleton
    fun provideAccessDataStore(sharedPreferencesDataStore: SharedPreferencesDataStore): AccessDataStore {

        return AccessDataStore(sharedPreferencesDataStore)
    }

    // TokenValidator

    @Provides
    fun provideTokenValidator(): TokenValidator {
        // Unscoped, so every injection point receives a new TokenValidator.
        return TokenValidator()
    }
}
