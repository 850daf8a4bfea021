/*
 * Supplies RefreshSurveysUseCase objects for injection; this is the same type the offer categories
 * factory receives through its own provider. One survey repository provider is kept and resolved
 * only in get(), which hands the repository to newInstance().
 */
package com.dorredor.android.sydarex.domain.surveys.usecase;

import com.dorredor.android.sydarex.domain.surveys.SurveyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshSurveysUseCase_Factory implements Factory<RefreshSurveysUseCase> {
  private final Provider<SurveyRepository> surveyRepositoryProvider;

  public RefreshSurveysUseCase_Factory(Provider<SurveyRepository> surveyRepositoryProvider) {
    this.surveyRepositoryProvider = surveyRepositoryProvider;
  }

  @Override
  public RefreshSurveysUseCase get() {
    // Each call builds a new use case, and nothing is cached here.
    return newInstance(surveyRepositoryProvider.get());
  }

  public static RefreshSurveysUseCase_Factory create(
      Provider<SurveyRepository> surveyRepositoryProvider) {
    return new RefreshSurveysUseCase_Factory(surveyRepositoryProvider);
  }

  public static RefreshSurveysUseCase newInstance(SurveyRepository surveyRepository) {
    return new RefreshSurveysUseCase(surveyRepository);
  }
}
