/*
 * Builds MainPresenter instances for Dagger from fourteen dependency providers. The constructor or
 * create captures the providers, and get() asks each one for a value and passes the values to
 * newInstance, which calls the MainPresenter constructor. Twelve providers supply repositories,
 * use cases, the game controller and the configuration. The last two supply Boolean flags that
 * newInstance receives as primitive booleans. Nothing is cached here, so every get() yields a new
 * presenter.
 */
package com.dorredor.android.sydarex.ui.home;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.card.CardRepository;
import com.dorredor.android.sydarex.domain.catalogue.usecase.LocationUseCase;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.deeplink.DeepLinkRepository;
import com.dorredor.android.sydarex.domain.game.GameRepository;
import com.dorredor.android.sydarex.domain.home.usecase.GetGoogleWalletUrlUseCase;
import com.dorredor.android.sydarex.domain.offers.OfferRepository;
import com.dorredor.android.sydarex.domain.offers.usecase.GetNewOfferCountUseCase;
import com.dorredor.android.sydarex.domain.startup.usecase.ShouldShowOnboardingScreenUseCase;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<GameControllerInterface> gameControllerProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<DeepLinkRepository> deepLinkRepositoryProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  private final Provider<ShouldShowOnboardingScreenUseCase> shouldShowOnboardingScreenUseCaseProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<GetNewOfferCountUseCase> getNewOfferCountUseCaseProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<GetGoogleWalletUrlUseCase> getGoogleWalletUrlUseCaseProvider;

  /**
   * Supplies a boxed Boolean. get() unboxes it when passing it to newInstance, so a null from this
   * provider throws NullPointerException at that point and no presenter is built.
   */
  private final Provider<Boolean> deviceHasAccelerometerProvider;

  /**
   * The same unboxing applies here. The two Boolean providers share one type, so the compiler
   * cannot catch them being swapped in the constructor, in create or in newInstance. Their order
   * must stay accelerometer first, network second in all three places.
   */
  private final Provider<Boolean> networkAvailableProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until get() runs
   * on this factory.
   */
  public MainPresenter_Factory(
      Provider<GameControllerInterface> gameControllerProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<DeepLinkRepository> deepLinkRepositoryProvider,
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<ShouldShowOnboardingScreenUseCase> shouldShowOnboardingScreenUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<GetNewOfferCountUseCase> getNewOfferCountUseCaseProvider,
      Provider<Configuration> configurationProvider,
      Provider<GetGoogleWalletUrlUseCase> getGoogleWalletUrlUseCaseProvider,
      Provider<Boolean> deviceHasAccelerometerProvider,
      Provider<Boolean> networkAvailableProvider) {
    this.gameControllerProvider = gameControllerProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
    this.deepLinkRepositoryProvider = deepLinkRepositoryProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.shouldShowOnboardingScreenUseCaseProvider = shouldShowOnboardingScreenUseCaseProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.getNewOfferCountUseCaseProvider = getNewOfferCountUseCaseProvider;
    this.configurationProvider = configurationProvider;
    this.getGoogleWalletUrlUseCaseProvider = getGoogleWalletUrlUseCaseProvider;
    this.deviceHasAccelerometerProvider = deviceHasAccelerometerProvider;
    this.networkAvailableProvider = networkAvailableProvider;
  }

  /**
   * Evaluates the fourteen provider calls left to right, in the same order as the MainPresenter
   * constructor parameters, then builds the presenter. For example, if
   * deviceHasAccelerometerProvider returns true and networkAvailableProvider returns false, the
   * presenter is constructed with deviceHasAccelerometer = true and networkAvailable = false. An
   * exception from any provider stops the sequence: later providers are not called and newInstance
   * does not run.
   */
  @Override
  public MainPresenter get() {
    return newInstance(gameControllerProvider.get(), gameRepositoryProvider.get(), cardRepositoryProvider.get(), deepLinkRepositoryProvider.get(), locationUseCaseProvider.get(), shouldShowOnboardingScreenUseCaseProvider.get(), analyticsRepositoryProvider.get(), velocityRepositoryProvider.get(), offerRepositoryProvider.get(), getNewOfferCountUseCaseProvider.get(), configurationProvider.get(), getGoogleWalletUrlUseCaseProvider.get(), deviceHasAccelerometerProvider.get(), networkAvailableProvider.get());
  }

  /**
   * Static counterpart of the constructor. It returns a fresh factory on each call, not a shared
   * one.
   */
  public static MainPresenter_Factory create(
      Provider<GameControllerInterface> gameControllerProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<DeepLinkRepository> deepLinkRepositoryProvider,
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<ShouldShowOnboardingScreenUseCase> shouldShowOnboardingScreenUseCaseProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<GetNewOfferCountUseCase> getNewOfferCountUseCaseProvider,
      Provider<Configuration> configurationProvider,
      Provider<GetGoogleWalletUrlUseCase> getGoogleWalletUrlUseCaseProvider,
      Provider<Boolean> deviceHasAccelerometerProvider,
      Provider<Boolean> networkAvailableProvider) {
    return new MainPresenter_Factory(gameControllerProvider, gameRepositoryProvider, cardRepositoryProvider, deepLinkRepositoryProvider, locationUseCaseProvider, shouldShowOnboardingScreenUseCaseProvider, analyticsRepositoryProvider, velocityRepositoryProvider, offerRepositoryProvider, getNewOfferCountUseCaseProvider, configurationProvider, getGoogleWalletUrlUseCaseProvider, deviceHasAccelerometerProvider, networkAvailableProvider);
  }

  /**
   * Builds a MainPresenter directly from dependencies the caller already holds, with no providers
   * involved. Every argument is forwarded unchanged and in the same position.
   */
  public static MainPresenter newInstance(
      GameControllerInterface gameController,
      GameRepository gameRepository,
      CardRepository cardRepository,
      DeepLinkRepository deepLinkRepository,
      LocationUseCase locationUseCase,
      ShouldShowOnboardingScreenUseCase shouldShowOnboardingScreenUseCase,
      AnalyticsRepository analyticsRepository,
      VelocityRepository velocityRepository,
      OfferRepository offerRepository,
      GetNewOfferCountUseCase getNewOfferCountUseCase,
      Configuration configuration,
      GetGoogleWalletUrlUseCase getGoogleWalletUrlUseCase,
      boolean deviceHasAccelerometer,
      boolean networkAvailable) {
    // The call is positional, so any reordering of MainPresenter's constructor parameters must be
    // mirrored here. For the two boolean parameters, a mismatch would still compile.
    return new MainPresenter(gameController, gameRepository, cardRepository, deepLinkRepository, locationUseCase, shouldShowOnboardingScreenUseCase, analyticsRepository, velocityRepository, offerRepository, getNewOfferCountUseCase, configuration, getGoogleWalletUrlUseCase, deviceHasAccelerometer, networkAvailable);
  }
}
