/*
 * Builds PartnerPreferencesPresenter objects from six providers. create and the constructor only
 * capture the providers. get resolves each provider once per call, in the order of the presenter
 * constructor's arguments, and passes the results to newInstance. newInstance is the one place
 * that calls the presenter constructor, so code that already holds the dependencies can call it
 * directly. Nothing is cached here, so every get returns a new presenter.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.settings.usecase.GetVelocityAutoSweepPreferenceUseCase;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartnerPreferencesPresenter_Factory implements Factory<PartnerPreferencesPresenter> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<GetVelocityAutoSweepPreferenceUseCase> getVelocityAutoSweepPreferenceUseCaseProvider;

  private final Provider<Configuration> configProvider;

  private final Provider<SingleSignOnRepository> ssoRepositoryProvider;

  /**
   * Keeps references only, so building the factory builds none of the six dependencies.
   */
  public PartnerPreferencesPresenter_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<GetVelocityAutoSweepPreferenceUseCase> getVelocityAutoSweepPreferenceUseCaseProvider,
      Provider<Configuration> configProvider,
      Provider<SingleSignOnRepository> ssoRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.getVelocityAutoSweepPreferenceUseCaseProvider = getVelocityAutoSweepPreferenceUseCaseProvider;
    this.configProvider = configProvider;
    this.ssoRepositoryProvider = ssoRepositoryProvider;
  }

  @Override
  public PartnerPreferencesPresenter get() {
    // Providers are called left to right, from analytics to single sign-on. If one throws, the
    // later ones are never asked and no presenter is created. Two calls to get give two distinct
    // presenters, though the dependencies inside them may be shared, depending on each provider's
    // scope.
    return newInstance(analyticsRepositoryProvider.get(), preferenceRepositoryProvider.get(), velocityRepositoryProvider.get(), getVelocityAutoSweepPreferenceUseCaseProvider.get(), configProvider.get(), ssoRepositoryProvider.get());
  }

  /**
   * Same effect as calling the constructor, offered as a static method.
   */
  public static PartnerPreferencesPresenter_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<GetVelocityAutoSweepPreferenceUseCase> getVelocityAutoSweepPreferenceUseCaseProvider,
      Provider<Configuration> configProvider,
      Provider<SingleSignOnRepository> ssoRepositoryProvider) {
    return new PartnerPreferencesPresenter_Factory(analyticsRepositoryProvider, preferenceRepositoryProvider, velocityRepositoryProvider, getVelocityAutoSweepPreferenceUseCaseProvider, configProvider, ssoRepositoryProvider);
  }

  /**
   * All six parameters have distinct types, so a reordering of the presenter constructor's
   * parameters shows up here as a compile error rather than as swapped dependencies. Any new
   * presenter dependency must be added here and also to the field list, both constructors'
   * parameters and get.
   */
  public static PartnerPreferencesPresenter newInstance(AnalyticsRepository analyticsRepository,
      PreferenceRepository preferenceRepository, VelocityRepository velocityRepository,
      GetVelocityAutoSweepPreferenceUseCase getVelocityAutoSweepPreferenceUseCase,
      Configuration config, SingleSignOnRepository ssoRepository) {
    return new PartnerPreferencesPresenter(analyticsRepository, preferenceRepository, velocityRepository, getVelocityAutoSweepPreferenceUseCase, config, ssoRepository);
  }
}
