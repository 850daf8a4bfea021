/*
 * Provides SurveyRepository as a singleton SurveyService, along with the SurveyDataStore it is
 * built with; both are shared through Dagger.
 */
package com.dorredor.android.sydarex.di.module

import com.dorredor.android.sydarex.datalayer.common.SharedPreferencesDataStore
import com.dorredor.android.sydarex.datalayer.surveys.SurveyDataStore
import com.dorredor.android.sydarex.datalayer.surveys.SurveyService
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository
import com.dorredor.android.sydarex.domain.surveys.SurveyRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class SurveyModule {
    /**
     * Needs the StateManagementRepository from StateManagementModule, so that module must be in
     * the same component. Requests go through the user-auth Retrofit on the Azure base URL.
     */
    @Provides
    @Singleton
    fun provideSurveyRepository(
        @Named(NetworkModule.RETROFIT_USER_AUTH)
        userRetrofit: Retrofit,
        surveyDataStore: SurveyDataStore,
        stateManagementRepository: StateManagementRepository
    ): SurveyRepository = SurveyService(userRetrofit, surveyDataStore, stateManagementRepository)

    /**
     * The return type is inferred as SurveyDataStore, matching what provideSurveyRepository
     * injects; the store wraps the shared preferences store.
     */
    @Provides
    @Singleton
    fun provideSurveyDataStore(preferencesDataStore: SharedPreferencesDataStore) =
        SurveyDataStore(preferencesDataStore)
}
