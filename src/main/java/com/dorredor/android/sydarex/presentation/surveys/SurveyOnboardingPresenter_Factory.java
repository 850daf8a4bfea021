/*
 * Supplies SurveyOnboardingPresenter instances. It is the only factory here with three
 * dependencies: a SurveyRepository, an AnalyticsRepository and a GetSurveyCarouselContentsUseCase.
 * It stores one provider per dependency. get resolves all three on each call and forwards them to
 * newInstance, which calls the constructor. create is the static way to obtain a factory from the
 * three providers.
 */
package com.dorredor.android.sydarex.presentation.surveys;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.surveys.SurveyRepository;
import com.dorredor.android.sydarex.domain.surveys.usecase.GetSurveyCarouselContentsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyOnboardingPresenter_Factory implements Factory<SurveyOnboardingPresenter> {
  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  /**
   * The use case is supplied as its own dependency alongside the repositories, so the presenter
   * receives it ready-made.
   */
  private final Provider<GetSurveyCarouselContentsUseCase> getSurveyCarouselContentsUseCaseProvider;

  public SurveyOnboardingPresenter_Factory(Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetSurveyCarouselContentsUseCase> getSurveyCarouselContentsUseCaseProvider) {
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.getSurveyCarouselContentsUseCaseProvider = getSurveyCarouselContentsUseCaseProvider;
  }

  @Override
  public SurveyOnboardingPresenter get() {
    // Providers are read in constructor order: survey, analytics, then the use case. Adding a
    // dependency means extending the fields, this factory's constructor, create, newInstance and
    // the presenter constructor together.
    return newInstance(surveyRepositoryProvider.get(), analyticsRepositoryProvider.get(), getSurveyCarouselContentsUseCaseProvider.get());
  }

  public static SurveyOnboardingPresenter_Factory create(
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetSurveyCarouselContentsUseCase> getSurveyCarouselContentsUseCaseProvider) {
    return new SurveyOnboardingPresenter_Factory(surveyRepositoryProvider, analyticsRepositoryProvider, getSurveyCarouselContentsUseCaseProvider);
  }

  public static SurveyOnboardingPresenter newInstance(SurveyRepository surveyRepository,
      AnalyticsRepository analyticsRepository,
      GetSurveyCarouselContentsUseCase getSurveyCarouselContentsUseCase) {
    // Each call constructs a new presenter; nothing is cached.
    return new SurveyOnboardingPresenter(surveyRepository, analyticsRepository, getSurveyCarouselContentsUseCase);
  }
}
