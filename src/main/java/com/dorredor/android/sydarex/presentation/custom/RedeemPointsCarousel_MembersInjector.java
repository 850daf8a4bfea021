/*
 * Fills the presenter and adapter fields of an already built RedeemPointsCarousel from two Dagger
 * providers. A component gets the injector through create and then calls injectMembers on each
 * carousel. The static inject methods let a caller set a single field directly, without any
 * provider.
 */
package com.dorredor.android.sydarex.presentation.custom;

import com.dorredor.android.sydarex.presentation.redeem.RedeemPointsTileAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemPointsCarousel_MembersInjector implements MembersInjector<RedeemPointsCarousel> {
  private final Provider<RedeemPointsCarouselPresenter> presenterProvider;

  private final Provider<RedeemPointsTileAdapter> adapterProvider;

  public RedeemPointsCarousel_MembersInjector(Provider<RedeemPointsCarouselPresenter> presenterProvider,
      Provider<RedeemPointsTileAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<RedeemPointsCarousel> create(
      Provider<RedeemPointsCarouselPresenter> presenterProvider,
      Provider<RedeemPointsTileAdapter> adapterProvider) {
    return new RedeemPointsCarousel_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(RedeemPointsCarousel instance) {
    // The presenter is set before the adapter. Each call asks both providers again, so whether
    // carousels share instances depends on how those bindings are scoped.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(RedeemPointsCarousel instance,
      RedeemPointsCarouselPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(RedeemPointsCarousel instance, RedeemPointsTileAdapter adapter) {
    instance.adapter = adapter;
  }
}
