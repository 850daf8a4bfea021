/*
 * Creates redeem points carousel presenters from seven dependencies: the configuration, a single
 * sign-on repository, the access repository, a velocity repository, the analytics repository, a
 * use case for getting redeem points and a redeem points state fetching object. On every call,
 * get() takes one object from each stored provider and passes all seven to newInstance, which
 * builds a new presenter with them in exactly that order. create() bundles the seven providers
 * into a new factory, and newInstance lets callers that already hold the objects bypass the
 * providers entirely.
 */
package com.dorredor.android.sydarex.presentation.custom;

import com.dorredor.android.sydarex.domain.access.AccessRepository;
import com.dorredor.android.sydarex.domain.access.SingleSignOnRepository;
import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;
import com.dorredor.android.sydarex.presentation.redeem.GetRedeemPointsUseCase;
import com.dorredor.android.sydarex.ui.home.RedeemPointsStateFetching;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemPointsCarouselPresenter_Factory implements Factory<RedeemPointsCarouselPresenter> {
  private final Provider<Configuration> configProvider;

  /**
   * Feeds the ssoRepository argument, second in constructor order.
   */
  private final Provider<SingleSignOnRepository> ssoRepositoryProvider;

  private final Provider<AccessRepository> accessRepositoryProvider;

  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<GetRedeemPointsUseCase> getRedeemPointsUseCaseProvider;

  /**
   * This provider is typed by RedeemPointsStateFetching and feeds the last constructor argument,
   * named redeemPointsStateFetcher.
   */
  private final Provider<RedeemPointsStateFetching> redeemPointsStateFetcherProvider;

  public RedeemPointsCarouselPresenter_Factory(Provider<Configuration> configProvider,
      Provider<SingleSignOnRepository> ssoRepositoryProvider,
      Provider<AccessRepository> accessRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetRedeemPointsUseCase> getRedeemPointsUseCaseProvider,
      Provider<RedeemPointsStateFetching> redeemPointsStateFetcherProvider) {
    this.configProvider = configProvider;
    this.ssoRepositoryProvider = ssoRepositoryProvider;
    this.accessRepositoryProvider = accessRepositoryProvider;
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.getRedeemPointsUseCaseProvider = getRedeemPointsUseCaseProvider;
    this.redeemPointsStateFetcherProvider = redeemPointsStateFetcherProvider;
  }

  @Override
  public RedeemPointsCarouselPresenter get() {
    // All seven lookups run left to right in parameter order on every call. If one throws, the
    // later providers are not consulted and no presenter is built.
    return newInstance(
        configProvider.get(), ssoRepositoryProvider.get(), accessRepositoryProvider.get(), velocityRepositoryProvider.get(), analyticsRepositoryProvider.get(), getRedeemPointsUseCaseProvider.get(), redeemPointsStateFetcherProvider.get());
  }

  public static RedeemPointsCarouselPresenter_Factory create(
      Provider<Configuration> configProvider,
      Provider<SingleSignOnRepository> ssoRepositoryProvider,
      Provider<AccessRepository> accessRepositoryProvider,
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetRedeemPointsUseCase> getRedeemPointsUseCaseProvider,
      Provider<RedeemPointsStateFetching> redeemPointsStateFetcherProvider) {
    return new RedeemPointsCarouselPresenter_Factory(configProvider, ssoRepositoryProvider, accessRepositoryProvider, velocityRepositoryProvider, analyticsRepositoryProvider, getRedeemPointsUseCaseProvider, redeemPointsStateFetcherProvider);
  }

  /**
   * This parameter order fixes the order get() must use. Every type is distinct, so a mismatched
   * reordering fails to compile rather than silently swapping dependencies.
   */
  public static RedeemPointsCarouselPresenter newInstance(
      Configuration config,
      SingleSignOnRepository ssoRepository,
      AccessRepository accessRepository,
      VelocityRepository velocityRepository,
      AnalyticsRepository analyticsRepository,
      GetRedeemPointsUseCase getRedeemPointsUseCase,
      RedeemPointsStateFetching redeemPointsStateFetcher) {
    return new RedeemPointsCarouselPresenter(config, ssoRepository, accessRepository, velocityRepository, analyticsRepository, getRedeemPointsUseCase, redeemPointsStateFetcher);
  }
}
