/*
 * Provides the close-account repository as a singleton CloseAccountService. It talks through the
 * Retrofit client bound under the same qualifier as accessRetrofit in the card and fuel docket
 * providers.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.close_account.CloseAccountService
import com.dorredor.android.sydarex.domain.close_account.CloseAccountRepository
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class CloseAccountModule {

    @Provides
    @Singleton
    fun provideCloseAccountRepository(@Named("b9f99a7f-6888-44d0-bef4-457d57910106") accessRetrofit: Retrofit,
                                      stateManagementRepository: StateManagementRepository
    ): CloseAccountRepository = CloseAccountService(accessRetrofit)
}
