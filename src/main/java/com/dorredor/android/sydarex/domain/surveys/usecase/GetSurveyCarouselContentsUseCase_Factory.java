/*
 * Supplies GetSurveyCarouselContentsUseCase objects for injection from one survey repository
 * provider. get() resolves the provider on each call and passes its repository to newInstance(),
 * so every call yields a separate use case. create() builds the factory without the caller naming
 * the constructor.
 */
package com.dorredor.android.sydarex.domain.surveys.usecase;

import com.dorredor.android.sydarex.domain.surveys.SurveyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSurveyCarouselContentsUseCase_Factory implements Factory<GetSurveyCarouselContentsUseCase> {
  private final Provider<SurveyRepository> surveyRepositoryProvider;

  public GetSurveyCarouselContentsUseCase_Factory(
      Provider<SurveyRepository> surveyRepositoryProvider) {
    // The provider is stored without being resolved, so building the factory never touches the
    // repository.
    this.surveyRepositoryProvider = surveyRepositoryProvider;
  }

  @Override
  public GetSurveyCarouselContentsUseCase get() {
    return newInstance(surveyRepositoryProvider.get());
  }

  public static GetSurveyCarouselContentsUseCase_Factory create(
      Provider<SurveyRepository> surveyRepositoryProvider) {
    return new GetSurveyCarouselContentsUseCase_Factory(surveyRepositoryProvider);
  }

  public static GetSurveyCarouselContentsUseCase newInstance(SurveyRepository surveyRepository) {
    return new GetSurveyCarouselContentsUseCase(surveyRepository);
  }
}
