/*
 * Builds the app's Retrofit clients for Dagger, one singleton per named qualifier. Each client
 * wraps an OkHttp client from HttpClient.getOkHttpClient and uses a base URL read from
 * Configuration. Providers that take SharedConfiguration pass their interceptor through `then` on
 * the negated isStub flag, so stub and non-stub setups get differently built clients. The
 * member-client interceptor is always given the same base URL as the Retrofit it serves, while the
 * basic-auth client's interceptor is built from config alone. Other modules pick a client by
 * injecting Retrofit with @Named and one of the companion constants.
 */
package com.dorredor.android.sydarex.di.module

import android.content.Context
import au.com.sydarex.config.SharedConfiguration
import com.dorredor.android.sydarex.data.network.HttpClient
import com.dorredor.android.sydarex.data.network.interceptor.AuthenticationInterceptor
import com.dorredor.android.sydarex.di.qualifiers.ApplicationContext
import com.dorredor.android.sydarex.domain.access.AuthenticationTokenRepository
import com.dorredor.android.sydarex.domain.common.Configuration
import com.dorredor.android.sydarex.domain.extensions.isStub
import com.dorredor.android.sydarex.domain.extensions.then
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import retrofit2.Retrofit

@Module
class NetworkModule {

    /**
     * Apigee client: the member-client interceptor gets the token repository and the Apigee base
     * URL, matching the URL this Retrofit is built on.
     */
    @Provides
    @Named(RETROFIT_APIGEE)
    @Singleton
    fun provideApigeeRetrofit(
        config: Configuration,
        authenticationTokenRepository: AuthenticationTokenRepository,
        sharedConfiguration: SharedConfiguration
    ) =
        HttpClient.getRetrofit(
            HttpClient.getOkHttpClient(
                config = config,
                authenticationInterceptor = (!sharedConfiguration.isStub).then {
                    AuthenticationInterceptor.getMemberClientInterceptor(
                        authenticationTokenRepository = authenticationTokenRepository,
                        baseUrl = config.apigeeBaseUrl
                    )
                }
            ),
            config.apigeeBaseUrl
        )

    /**
     * Built the same way as the Apigee client, with the same interceptor setup and the Apigee base
     * URL, but Dagger treats it as a separate binding under its own qualifier and calls this
     * provider on its own.
     */
    @Provides
    @Named(RETROFIT_TOKEN_EXCHANGE)
    @Singleton
    fun provideTokenExchangeRetrofit(
        config: Configuration,
        authenticationTokenRepository: AuthenticationTokenRepository,
        sharedConfiguration: SharedConfiguration
    ) =
        HttpClient.getRetrofit(
            HttpClient.getOkHttpClient(
                config = config,
                authenticationInterceptor = (!sharedConfiguration.isStub).then {
                    AuthenticationInterceptor.getMemberClientInterceptor(
                        authenticationTokenRepository = authenticationTokenRepository,
                        baseUrl = config.apigeeBaseUrl
                    )
                }
            ),
            config.apigeeBaseUrl
        )

    /**
     * App-configuration client: it takes no SharedConfiguration or token repository, so no auth
     * interceptor is passed. It is the only provider here that overrides the timeout, using
     * APP_CONFIGURATION_TIMEOUT_SECONDS (10).
     */
    @Provides
    @Named(RETROFIT_APP_CONFIGURATION)
    @Singleton
    fun provideAppConfigurationRetrofit(
        config: Configuration,
    ) =
        HttpClient.getRetrofit(
            HttpClient.getOkHttpClient(
                config = config,
                timeOutSeconds = APP_CONFIGURATION_TIMEOUT_SECONDS
            ),
            config.appConfigurationBaseUrl
        )

    /**
     * User-auth client on the Azure base URL; the member-client interceptor is built for that same
     * URL and reads the token repository.
     */
    @Provides
    @Named(RETROFIT_USER_AUTH)
    @Singleton
    fun provideUserAuthRetrofit(
        authenticationTokenRepository: AuthenticationTokenRepository,
        config: Configuration,
        sharedConfiguration: SharedConfiguration
    ) =
        HttpClient.getRetrofit(
            HttpClient.getOkHttpClient(
                config = config,
                authenticationInterceptor = (!sharedConfiguration.isStub).then {
                    AuthenticationInterceptor.getMemberClientInterceptor(
                        authenticationTokenRepository = authenticationTokenRepository,
                        baseUrl = config.azureBaseUrl
                    )
                }
            ),
            config.azureBaseUrl
        )

    /**
     * The only provider that passes the application context and the Cache binding to
     * getOkHttpClient; apart from that it is set up like the user-auth client on the Azure base
     * URL. The context parameter is declared nullable and is passed on as is.
     */
    @Provides
    @Named(RETROFIT_ACCESS_AUTH)
    @Singleton
    fun provideAccessAuthRetrofit(
        @ApplicationContext context: Context?,
        authenticationTokenRepository: AuthenticationTokenRepository,
        cache: Cache,
        config: Configuration,
        sharedConfiguration: SharedConfiguration
    ) =
        HttpClient.getRetrofit(
            HttpClient.getOkHttpClient(
                context = context,
                config = config,
                cache = cache,
                authenticationInterceptor = (!sharedConfiguration.isStub).then {
                    AuthenticationInterceptor.getMemberClientInterceptor(
                        authenticationTokenRepository = authenticationTokenRepository,
                        baseUrl = config.azureBaseUrl
                    )
                }
            ),
            config.azureBaseUrl
        )

    /**
     * Basic-auth client on the Azure base URL: the interceptor comes from getAzureBasicInterceptor
     * with only config, so this client does not depend on the token repository.
     */
    @Provides
    @Named(RETROFIT_BASIC_AUTH)
    @Singleton
    fun provideBasicAuthRetrofit(
        config: Configuration,
        sharedConfiguration: SharedConfiguration
    ) =
        HttpClient.getRetrofit(
            HttpClient.getOkHttpClient(
                config = config,
                authenticationInterceptor = (!sharedConfiguration.isStub).then {
                    AuthenticationInterceptor.getAzureBasicInterceptor(
                        config = config
                    )
                }
            ),
            config.azureBaseUrl
        )

    /**
     * The Sydarex web, Coles and Salefinder clients get only config, with no interceptor and no
     * stub check.
     */
    @Provides
    @Named(RETROFIT_SYDAREX_WEB)
    @Singleton
    fun provideSydarexWebRetrofit(config: Configuration) =
        HttpClient.getRetrofit(
            HttpClient.getOkHttpClient(
                config = config
            ),
            config.sydarexWebBaseUrl
        )

    @Provides
    @Named(RETROFIT_COLES)
    @Singleton
    fun provideColesRetrofit(config: Configuration) =
        HttpClient.getRetrofit(
            HttpClient.getOkHttpClient(
                config = config
            ),
            config.colesBaseUrl
        )

    @Provides
    @Named(RETROFIT_SALEFINDER)
    @Singleton
    fun provideSalefinderRetrofit(config: Configuration) =
        HttpClient.getRetrofit(
            HttpClient.getOkHttpClient(
                config = config
            ),
            config.salefinderBaseUrl
        )

    companion object {
        // Qualifier keys: every @Named injection site refers to these constants, so the strings
        // only need to be distinct from each other; two equal values would give Dagger duplicate
        // bindings for the same Retrofit key.
        const val RETROFIT_APIGEE = "f1101ce3-4ef4-4edc-97e1-78ee340626b5"
        const val RETROFIT_USER_AUTH = "51f82a86-2c95-487f-8a26-2e8376c8ca0d"
        const val RETROFIT_ACCESS_AUTH = "b9f99a7f-6888-44d0-bef4-457d57910106"
        const val RETROFIT_TOKEN_EXCHANGE = "9edf5ee0-415b-11ea-b77f-2e728ce88125"
        const val RETROFIT_BASIC_AUTH = "3b4f946b-813a-4a7f-af72-197c749bf197"
        const val RETROFIT_APP_CONFIGURATION = "e27201ae-1b66-4855-95bc-e0eb350347ed"
        const val RETROFIT_SYDAREX_WEB = "67053d96-6864-4efd-97c0-bc1061bf7a4a"
        const val RETROFIT_COLES = "c8dae3ad-d6f1-4e46-8a58-55162d3f14ff"
        const val RETROFIT_SALEFINDER = "16bcc0ab-385d-4f1b-97d9-b49fcc892b8f"

        // Passed as timeOutSeconds for the app-configuration client only; every other client keeps
        // getOkHttpClient's default.
        private const val APP_CONFIGURATION_TIMEOUT_SECONDS: Long = 10
    }
}
