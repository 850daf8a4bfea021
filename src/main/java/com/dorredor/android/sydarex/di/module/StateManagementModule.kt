/*
 * Provides StateManagementRepository as a singleton StateManagementService built from the
 * access-auth Retrofit, SharedPreferencesDataStore and a Gson instance.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.datalayer.statemanagement.StateManagementService
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class StateManagementModule {

    /**
     * Arguments are passed by name, so reordering StateManagementService's constructor parameters
     * does not break this call. SurveyModule depends on the repository returned here.
     */
    @Provides
    @Singleton
    fun provideStateManagementRepository(
        @Named(NetworkModule.RETROFIT_ACCESS_AUTH)
        accessRetrofit: Retrofit,
        sharedPreferencesDataStore: SharedPreferencesDataStore,
        gson: Gson
    ): StateManagementRepository = StateManagementService(
        accessRetrofit = accessRetrofit,
        sharedPreferencesDataStore = sharedPreferencesDataStore,
        gson = gson
    )
}
