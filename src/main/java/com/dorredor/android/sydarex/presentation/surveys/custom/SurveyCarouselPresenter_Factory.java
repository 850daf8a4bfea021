/*
 * Builds SurveyCarouselPresenter instances from three dependency providers. The constructor or
 * create only stores the providers, and each get call pulls one value from every provider and
 * hands them to newInstance, which calls the presenter constructor. Whether a provider returns a
 * shared or a new object is decided by whoever supplies it, so get itself keeps no cache.
 */
package com.dorredor.android.sydarex.presentation.surveys.custom;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.surveys.usecase.GetSurveyCarouselContentsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SurveyCarouselPresenter_Factory implements Factory<SurveyCarouselPresenter> {
    private final Provider<PreferenceRepository> preferenceRepositoryProvider;

    private final Provider<GetSurveyCarouselContentsUseCase> getSurveyCarouselContentsUseCaseProvider;

    private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

    public SurveyCarouselPresenter_Factory(
            Provider<PreferenceRepository> preferenceRepositoryProvider,
            Provider<GetSurveyCarouselContentsUseCase> getSurveyCarouselContentsUseCaseProvider,
            Provider<AnalyticsRepository> analyticsRepositoryProvider) {
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
        this.getSurveyCarouselContentsUseCaseProvider = getSurveyCarouselContentsUseCaseProvider;
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    @Override
    public SurveyCarouselPresenter get() {
        // Providers are read in constructor-parameter order: preference repository, carousel
        // contents use case, analytics repository. Each get repeats all three reads.
        return newInstance(preferenceRepositoryProvider.get(), getSurveyCarouselContentsUseCaseProvider.get(), analyticsRepositoryProvider.get());
    }

    // Static form of the constructor. It stores the providers without reading them, so no
    // dependency is resolved until get.
    public static SurveyCarouselPresenter_Factory create(
            Provider<PreferenceRepository> preferenceRepositoryProvider,
            Provider<GetSurveyCarouselContentsUseCase> getSurveyCarouselContentsUseCaseProvider,
            Provider<AnalyticsRepository> analyticsRepositoryProvider) {
        return new SurveyCarouselPresenter_Factory(preferenceRepositoryProvider, getSurveyCarouselContentsUseCaseProvider, analyticsRepositoryProvider);
    }

    // Lets a caller that already holds the three dependencies build a presenter directly, without
    // going through any provider.
    public static SurveyCarouselPresenter newInstance(PreferenceRepository preferenceRepository,
                                                      GetSurveyCarouselContentsUseCase getSurveyCarouselContentsUseCase, AnalyticsRepository analyticsRepository) {
        return new SurveyCarouselPresenter(preferenceRepository, getSurveyCarouselContentsUseCase, analyticsRepository);
    }
}
