/*
 * Dagger module providing one component-scoped TransactionRepository, implemented by
 * TransactionService over the qualified Retrofit instance.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.transactions.TransactionService
import com.dorredor.android.sydarex.domain.transactions.TransactionRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class TransactionModule {

    @Singleton
    @Provides
    fun provideTransactionRepository(@Named("b9f99a7f-6888-44d0-bef4-457d57910106") userRetrofit: Retrofit): TransactionRepository {
        return TransactionService(userRetrofit)
    }
}
