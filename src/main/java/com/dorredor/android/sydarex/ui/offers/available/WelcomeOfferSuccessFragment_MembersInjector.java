/*
 * Dagger members injector that fills the analyticsRepository field of a
 * WelcomeOfferSuccessFragment. injectMembers takes a repository from the provider and passes it to
 * the static injectAnalyticsRepository, which writes the field directly. The fragment's
 * onCreateView calls its component's inject before setUp reads the field.
 */
package com.dorredor.android.sydarex.ui.offers.available;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelcomeOfferSuccessFragment_MembersInjector implements MembersInjector<WelcomeOfferSuccessFragment> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public WelcomeOfferSuccessFragment_MembersInjector(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  public static MembersInjector<WelcomeOfferSuccessFragment> create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new WelcomeOfferSuccessFragment_MembersInjector(analyticsRepositoryProvider);
  }

  @Override
  public void injectMembers(WelcomeOfferSuccessFragment instance) {
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
  }

  public static void injectAnalyticsRepository(WelcomeOfferSuccessFragment instance,
      AnalyticsRepository analyticsRepository) {
    // Overwrites whatever the field held before. The field must stay non-private so this class in
    // the same package can assign it.
    instance.analyticsRepository = analyticsRepository;
  }
}
