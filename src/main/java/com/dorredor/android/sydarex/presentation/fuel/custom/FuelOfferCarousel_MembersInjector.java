/*
 * Injects FuelOfferCarousel's presenter and tile-adapter fields into a carousel object that
 * already exists, using one provider for each. injectMembers() resolves the presenter first and
 * then the adapter. The two static inject methods let other code set either field on its own.
 */
package com.dorredor.android.sydarex.presentation.fuel.custom;

import com.dorredor.android.sydarex.presentation.offers.adapter.OfferTileAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelOfferCarousel_MembersInjector implements MembersInjector<FuelOfferCarousel> {
  private final Provider<FuelOfferCarouselPresenter> presenterProvider;

  private final Provider<OfferTileAdapter> adapterProvider;

  public FuelOfferCarousel_MembersInjector(Provider<FuelOfferCarouselPresenter> presenterProvider,
      Provider<OfferTileAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<FuelOfferCarousel> create(
      Provider<FuelOfferCarouselPresenter> presenterProvider,
      Provider<OfferTileAdapter> adapterProvider) {
    return new FuelOfferCarousel_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(FuelOfferCarousel instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(FuelOfferCarousel instance, FuelOfferCarouselPresenter presenter) {
    // This is a plain field assignment from another class, so presenter, and adapter below, must
    // not be private in FuelOfferCarousel.
    instance.presenter = presenter;
  }

  public static void injectAdapter(FuelOfferCarousel instance, OfferTileAdapter adapter) {
    instance.adapter = adapter;
  }
}
