/*
 * Builds NewFuelOfferDetailsPresenter objects for Dagger by taking a velocity repository and an
 * analytics repository from two providers and passing them to the presenter's constructor. get()
 * is the path the dependency graph uses, create() wraps a pair of providers into a factory, and
 * newInstance() lets a caller that already holds both repositories skip the providers.
 */
package com.dorredor.android.sydarex.presentation.fuel;

import com.dorredor.android.sydarex.domain.analytics.AnalyticsRepository;
import com.dorredor.android.sydarex.domain.velocity.VelocityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewFuelOfferDetailsPresenter_Factory implements Factory<NewFuelOfferDetailsPresenter> {
  private final Provider<VelocityRepository> velocityRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public NewFuelOfferDetailsPresenter_Factory(
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.velocityRepositoryProvider = velocityRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public NewFuelOfferDetailsPresenter get() {
    // Both providers are asked again on every call, so each get() returns a new presenter; whether
    // the repositories are shared depends on how those providers are scoped.
    return newInstance(velocityRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }

  public static NewFuelOfferDetailsPresenter_Factory create(
      Provider<VelocityRepository> velocityRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new NewFuelOfferDetailsPresenter_Factory(velocityRepositoryProvider, analyticsRepositoryProvider);
  }

  public static NewFuelOfferDetailsPresenter newInstance(VelocityRepository velocityRepository,
      AnalyticsRepository analyticsRepository) {
    return new NewFuelOfferDetailsPresenter(velocityRepository, analyticsRepository);
  }
}
