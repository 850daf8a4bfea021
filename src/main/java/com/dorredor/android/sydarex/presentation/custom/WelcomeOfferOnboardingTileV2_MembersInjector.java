/*
 * Injects a presenter and a Configuration into an already created WelcomeOfferOnboardingTileV2.
 * Dagger builds the injector with create and calls injectMembers on each tile. That call pulls one
 * value from each provider and assigns it through the matching static setter.
 */
package com.dorredor.android.sydarex.presentation.custom;

import com.dorredor.android.sydarex.domain.common.Configuration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeOfferOnboardingTileV2_MembersInjector implements MembersInjector<WelcomeOfferOnboardingTileV2> {
  private final Provider<WelcomeOfferOnboardingTileV2Presenter> presenterProvider;

  private final Provider<Configuration> configurationProvider;

  public WelcomeOfferOnboardingTileV2_MembersInjector(
      Provider<WelcomeOfferOnboardingTileV2Presenter> presenterProvider,
      Provider<Configuration> configurationProvider) {
    this.presenterProvider = presenterProvider;
    this.configurationProvider = configurationProvider;
  }

  public static MembersInjector<WelcomeOfferOnboardingTileV2> create(
      Provider<WelcomeOfferOnboardingTileV2Presenter> presenterProvider,
      Provider<Configuration> configurationProvider) {
    return new WelcomeOfferOnboardingTileV2_MembersInjector(presenterProvider, configurationProvider);
  }

  @Override
  public void injectMembers(WelcomeOfferOnboardingTileV2 instance) {
    // The presenter is assigned before the configuration. Both are read from their providers on
    // every call and are not cached here.
    injectPresenter(instance, presenterProvider.get());
    injectConfiguration(instance, configurationProvider.get());
  }

  public static void injectPresenter(WelcomeOfferOnboardingTileV2 instance,
      WelcomeOfferOnboardingTileV2Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConfiguration(WelcomeOfferOnboardingTileV2 instance,
      Configuration configuration) {
    // This is a plain field assignment, so a null from the provider is stored as is and replaces
    // any earlier value.
    instance.configuration = configuration;
  }
}
