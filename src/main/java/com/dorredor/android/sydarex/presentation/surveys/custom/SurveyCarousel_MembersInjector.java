/*
 * Fills the presenter field of an existing SurveyCarousel. injectMembers asks the stored provider
 * for a presenter and passes it to injectPresenter, which writes the field directly.
 */
package com.dorredor.android.sydarex.presentation.surveys.custom;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SurveyCarousel_MembersInjector implements MembersInjector<SurveyCarousel> {
    private final Provider<SurveyCarouselPresenter> presenterProvider;

    public SurveyCarousel_MembersInjector(Provider<SurveyCarouselPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SurveyCarousel> create(
            Provider<SurveyCarouselPresenter> presenterProvider) {
        return new SurveyCarousel_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SurveyCarousel instance) {
        // The provider is read again on every call, so injecting the same carousel twice assigns
        // whatever the provider returns the second time.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(SurveyCarousel instance,
                                       SurveyCarouselPresenter presenter) {
        instance.presenter = presenter;
    }
}
