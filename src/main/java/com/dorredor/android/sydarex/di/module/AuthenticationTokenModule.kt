/*
 * Binds AuthenticationTokenRepository to AuthenticationTokenService as a singleton, built from
 * AccessModule's AccessDataStore and ApplicationModule's Application. AccessModule's repository in
 * turn takes this token repository, so both work over the same AccessDataStore instance.
 */
package com.dorredor.android.sydarex.di.module

import android.app.Application

import com.dorredor.android.sydarex.datalayer.access.AccessDataStore
import com.dorredor.android.sydarex.datalayer.access.AuthenticationTokenService
import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 *  This [AuthenticationTokenModule] is responsible for providing dependencies used by
 *  authentication token feature.
 */
@Module
class AuthenticationTokenModule {

    /**
     * Expose [AuthenticationTokenService] to subscribers.
     */
    @Provides
    @Singleton
    fun provideAuthenticationTokenRepository(
        accessDataStore: AccessDataStore,
        context: Application
    ): AuthenticationTokenRepository {
        // Takes the unqualified Application binding rather than the @ApplicationContext Context.
        // Both resolve to the same object.
        return AuthenticationTokenService(accessDataStore, context)

    }
}
