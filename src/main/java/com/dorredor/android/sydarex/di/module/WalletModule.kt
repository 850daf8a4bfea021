/*
 * Dagger module binding WalletRepository to a WalletService built on the same @Named Retrofit that
 * the transaction and velocity modules receive, scoped once per component.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.wallet.WalletService
import com.dorredor.android.sydarex.domain.wallet.WalletRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class WalletModule {

    @Singleton
    @Provides
    fun provideWalletRepository(@Named("b9f99a7f-6888-44d0-bef4-457d57910106") accessRetrofit: Retrofit): WalletRepository {
        return WalletService(accessRetrofit)
    }

}
