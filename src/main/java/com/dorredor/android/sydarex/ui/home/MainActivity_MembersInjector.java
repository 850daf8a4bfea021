/*
 * Fills the dependency fields of a MainActivity for Dagger. The constructor, or the static create
 * method, captures seven providers, and injectMembers then takes one value from each provider and
 * writes it into the activity. The two values declared by the base activity go through
 * DDBaseActivity_MembersInjector first. The five declared on MainActivity itself go through the
 * static inject methods below, which assign the fields directly, so those fields must stay visible
 * within this package.
 */
package com.dorredor.android.sydarex.ui.home;

import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.gamification.common.ShakeDetector;
import com.dorredor.android.sydarex.ui.base.DDBaseActivity_MembersInjector;
import com.dorredor.android.sydarex.ui.newoffers.OfferStateFetching;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Supplies the base-class repository. It is written by the base activity's injector, not by a
   * static method of this class.
   */
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<MainPresenter> presenterProvider;

  private final Provider<Configuration> configProvider;

  private final Provider<ShakeDetector> shakeDetectorProvider;

  private final Provider<OfferStateFetching> offerStateFetcherProvider;

  private final Provider<RedeemPointsStateFetching> redeemPointsStateFetcherProvider;

  public MainActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<Configuration> configProvider,
      Provider<ShakeDetector> shakeDetectorProvider,
      Provider<OfferStateFetching> offerStateFetcherProvider,
      Provider<RedeemPointsStateFetching> redeemPointsStateFetcherProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
    this.shakeDetectorProvider = shakeDetectorProvider;
    this.offerStateFetcherProvider = offerStateFetcherProvider;
    this.redeemPointsStateFetcherProvider = redeemPointsStateFetcherProvider;
  }

  /**
   * Does the same as the constructor but through a static method. It returns a new injector on
   * every call, unlike the shared factory in NotificationsAlreadyConfirmedPresenter_Factory.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<MainPresenter> presenterProvider,
      Provider<Configuration> configProvider,
      Provider<ShakeDetector> shakeDetectorProvider,
      Provider<OfferStateFetching> offerStateFetcherProvider,
      Provider<RedeemPointsStateFetching> redeemPointsStateFetcherProvider) {
    return new MainActivity_MembersInjector(
        forstaRepositoryProvider,
        logoutUseCaseProvider,
        presenterProvider,
        configProvider,
        shakeDetectorProvider,
        offerStateFetcherProvider,
        redeemPointsStateFetcherProvider);
  }

  /**
   * Calls get() on every provider once per injection, so each activity receives whatever its
   * provider hands out at that moment. Base-class fields are set before MainActivity's own fields.
   * No assignment reads another field, so reordering these lines changes nothing unless a
   * provider's get() has side effects. If any provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    DDBaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    DDBaseActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCaseProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectConfig(instance, configProvider.get());
    injectShakeDetector(instance, shakeDetectorProvider.get());
    injectOfferStateFetcher(instance, offerStateFetcherProvider.get());
    injectRedeemPointsStateFetcher(instance, redeemPointsStateFetcherProvider.get());
  }

  /**
   * Public and static so that another injector, such as one for a subclass of MainActivity, can
   * set this field without an instance of this class. It is a plain assignment with no null check,
   * and the four methods after it follow the same pattern.
   */
  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConfig(MainActivity instance, Configuration config) {
    instance.config = config;
  }

  public static void injectShakeDetector(MainActivity instance, ShakeDetector shakeDetector) {
    instance.shakeDetector = shakeDetector;
  }

  public static void injectOfferStateFetcher(MainActivity instance, OfferStateFetching offerStateFetcher) {
    instance.offerStateFetcher = offerStateFetcher;
  }

  public static void injectRedeemPointsStateFetcher(
      MainActivity instance, RedeemPointsStateFetching redeemPointsStateFetcher) {
    instance.redeemPointsStateFetcher = redeemPointsStateFetcher;
  }
}
