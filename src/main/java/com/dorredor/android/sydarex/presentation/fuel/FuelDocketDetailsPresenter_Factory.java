/*
 * Builds FuelDocketDetailsPresenter objects for Dagger from nine providers. They cover
 * preferences, analytics, several fuel-docket and offer use cases, and a ForstaUseCase. The
 * constructor only stores the providers, and nothing is resolved until get, which calls each
 * provider once in declaration order and passes the results to newInstance. A component obtains
 * the factory through create. newInstance is the one place in this class that calls the presenter
 * constructor, and a caller can use it directly when all nine dependencies are already at hand.
 */
package com.dorredor.android.sydarex.presentation.fuel;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelDocketDetailsUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetFuelDocketFuelPreferencesViewContentUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.GetProductActivationContentViewUseCase;
import com.dorredor.android.sydarex.domain.fuel.usecase.SetFuelPreferenceUseCase;
import com.dorredor.android.sydarex.domain.member.PreferenceRepository;
import com.dorredor.android.sydarex.domain.offers.usecase.ActivateOfferUseCase;
import com.dorredor.android.sydarex.domain.offers.usecase.HideOfferUseCase;
import com.dorredor.android.sydarex.forsta.ForstaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuelDocketDetailsPresenter_Factory implements Factory<FuelDocketDetailsPresenter> {
  /**
   * Each field holds a provider rather than a value, so dependencies are looked up for each
   * presenter. Each binding's scoping, not this factory, decides whether presenters share them.
   */
  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<GetFuelDocketDetailsUseCase> getFuelDocketDetailsUseCaseProvider;

  private final Provider<GetFuelDocketFuelPreferencesViewContentUseCase> getFuelDocketFuelPreferencesViewContentUseCaseProvider;

  private final Provider<SetFuelPreferenceUseCase> setFuelPreferenceUseCaseProvider;

  private final Provider<HideOfferUseCase> hideOfferUseCaseProvider;

  private final Provider<ActivateOfferUseCase> activateOfferUseCaseProvider;

  private final Provider<GetProductActivationContentViewUseCase> getProductActivationContentViewUseCaseProvider;

  private final Provider<ForstaUseCase> forstaUseCaseProvider;

  public FuelDocketDetailsPresenter_Factory(Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetFuelDocketDetailsUseCase> getFuelDocketDetailsUseCaseProvider,
      Provider<GetFuelDocketFuelPreferencesViewContentUseCase> getFuelDocketFuelPreferencesViewContentUseCaseProvider,
      Provider<SetFuelPreferenceUseCase> setFuelPreferenceUseCaseProvider,
      Provider<HideOfferUseCase> hideOfferUseCaseProvider,
      Provider<ActivateOfferUseCase> activateOfferUseCaseProvider,
      Provider<GetProductActivationContentViewUseCase> getProductActivationContentViewUseCaseProvider,
      Provider<ForstaUseCase> forstaUseCaseProvider) {
    // Storing only providers keeps construction cheap and builds no use case until a presenter is
    // actually requested.
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.getFuelDocketDetailsUseCaseProvider = getFuelDocketDetailsUseCaseProvider;
    this.getFuelDocketFuelPreferencesViewContentUseCaseProvider = getFuelDocketFuelPreferencesViewContentUseCaseProvider;
    this.setFuelPreferenceUseCaseProvider = setFuelPreferenceUseCaseProvider;
    this.hideOfferUseCaseProvider = hideOfferUseCaseProvider;
    this.activateOfferUseCaseProvider = activateOfferUseCaseProvider;
    this.getProductActivationContentViewUseCaseProvider = getProductActivationContentViewUseCaseProvider;
    this.forstaUseCaseProvider = forstaUseCaseProvider;
  }

  @Override
  public FuelDocketDetailsPresenter get() {
    // Arguments are evaluated left to right, so the preference repository is resolved first and
    // ForstaUseCase last. An exception from any provider stops the build and no presenter is
    // returned. Every argument has a distinct type, so getting the order of newInstance's
    // parameters wrong fails to compile instead of wiring the wrong dependency.
    return newInstance(preferenceRepositoryProvider.get(), analyticsRepositoryProvider.get(), getFuelDocketDetailsUseCaseProvider.get(), getFuelDocketFuelPreferencesViewContentUseCaseProvider.get(), setFuelPreferenceUseCaseProvider.get(), hideOfferUseCaseProvider.get(), activateOfferUseCaseProvider.get(), getProductActivationContentViewUseCaseProvider.get(), forstaUseCaseProvider.get());
  }

  public static FuelDocketDetailsPresenter_Factory create(
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetFuelDocketDetailsUseCase> getFuelDocketDetailsUseCaseProvider,
      Provider<GetFuelDocketFuelPreferencesViewContentUseCase> getFuelDocketFuelPreferencesViewContentUseCaseProvider,
      Provider<SetFuelPreferenceUseCase> setFuelPreferenceUseCaseProvider,
      Provider<HideOfferUseCase> hideOfferUseCaseProvider,
      Provider<ActivateOfferUseCase> activateOfferUseCaseProvider,
      Provider<GetProductActivationContentViewUseCase> getProductActivationContentViewUseCaseProvider,
      Provider<ForstaUseCase> forstaUseCaseProvider) {
    // Returns a new factory on every call, unlike the dependency-free factories that share a
    // single instance. The nine providers are kept exactly as passed.
    return new FuelDocketDetailsPresenter_Factory(preferenceRepositoryProvider, analyticsRepositoryProvider, getFuelDocketDetailsUseCaseProvider, getFuelDocketFuelPreferencesViewContentUseCaseProvider, setFuelPreferenceUseCaseProvider, hideOfferUseCaseProvider, activateOfferUseCaseProvider, getProductActivationContentViewUseCaseProvider, forstaUseCaseProvider);
  }

  public static FuelDocketDetailsPresenter newInstance(PreferenceRepository preferenceRepository,
      AnalyticsRepository analyticsRepository,
      GetFuelDocketDetailsUseCase getFuelDocketDetailsUseCase,
      GetFuelDocketFuelPreferencesViewContentUseCase getFuelDocketFuelPreferencesViewContentUseCase,
      SetFuelPreferenceUseCase setFuelPreferenceUseCase, HideOfferUseCase hideOfferUseCase,
      ActivateOfferUseCase activateOfferUseCase,
      GetProductActivationContentViewUseCase getProductActivationContentViewUseCase,
      ForstaUseCase forstaUseCase) {
    // Passes the nine dependencies straight through in the same order. A null argument reaches the
    // constructor unchanged.
    return new FuelDocketDetailsPresenter(preferenceRepository, analyticsRepository, getFuelDocketDetailsUseCase, getFuelDocketFuelPreferencesViewContentUseCase, setFuelPreferenceUseCase, hideOfferUseCase, activateOfferUseCase, getProductActivationContentViewUseCase, forstaUseCase);
  }
}
