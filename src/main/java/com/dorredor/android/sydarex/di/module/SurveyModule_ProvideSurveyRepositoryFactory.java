/*
 * Builds a SurveyRepository from a user Retrofit, a SurveyDataStore and a
 * StateManagementRepository. Survey construction can therefore pull in the state management
 * repository's own Retrofit, preferences and Gson inputs through its provider. get() resolves the
 * three in order, delegates to the module and null-checks the result.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.datalayer.surveys.SurveyDataStore;
import com.dorredor.android.sydarex.domain.statemanagement.StateManagementRepository;
import com.dorredor.android.sydarex.domain.surveys.SurveyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyModule_ProvideSurveyRepositoryFactory
    implements Factory<SurveyRepository> {
  private final SurveyModule module;

  private final Provider<Retrofit> userRetrofitProvider;

  private final Provider<SurveyDataStore> surveyDataStoreProvider;

  /**
   * Each get() asks this provider again, so without scoping on it, the survey repository and other
   * consumers can hold different state management repositories.
   */
  private final Provider<StateManagementRepository> stateManagementRepositoryProvider;

  public SurveyModule_ProvideSurveyRepositoryFactory(
      SurveyModule module,
      Provider<Retrofit> userRetrofitProvider,
      Provider<SurveyDataStore> surveyDataStoreProvider,
      Provider<StateManagementRepository> stateManagementRepositoryProvider) {
    this.module = module;
    this.userRetrofitProvider = userRetrofitProvider;
    this.surveyDataStoreProvider = surveyDataStoreProvider;
    this.stateManagementRepositoryProvider = stateManagementRepositoryProvider;
  }

  @Override
  public SurveyRepository get() {
    // Left-to-right evaluation resolves the Retrofit first and the state management repository
    // last. A failure there therefore happens after the survey data store has already been built.
    return provideSurveyRepository(
        module,
        userRetrofitProvider.get(),
        surveyDataStoreProvider.get(),
        stateManagementRepositoryProvider.get());
  }

  public static SurveyModule_ProvideSurveyRepositoryFactory create(
      SurveyModule module,
      Provider<Retrofit> userRetrofitProvider,
      Provider<SurveyDataStore> surveyDataStoreProvider,
      Provider<StateManagementRepository> stateManagementRepositoryProvider) {
    return new SurveyModule_ProvideSurveyRepositoryFactory(
        module, userRetrofitProvider, surveyDataStoreProvider, stateManagementRepositoryProvider);
  }

  /**
   * This static variant takes ready instances, forwards them unchanged and applies only the null
   * check.
   */
  public static SurveyRepository provideSurveyRepository(
      SurveyModule instance,
      Retrofit userRetrofit,
      SurveyDataStore surveyDataStore,
      StateManagementRepository stateManagementRepository) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideSurveyRepository(userRetrofit, surveyDataStore, stateManagementRepository));
  }
}
