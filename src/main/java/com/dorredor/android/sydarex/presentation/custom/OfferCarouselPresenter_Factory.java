/*
 * Builds offer carousel presenters around an offer tiles presenter. On each call, get() obtains
 * one tiles presenter from the stored provider and passes it to newInstance, which wraps it in a
 * newly constructed carousel presenter. create() makes a new factory from the provider each time
 * it is called.
 */
package com.dorredor.android.sydarex.presentation.custom;

import com.dorredor.android.sydarex.presentation.offers.OfferTilesPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferCarouselPresenter_Factory implements Factory<OfferCarouselPresenter> {
  private final Provider<OfferTilesPresenter> offerTilesPresenterProvider;

  public OfferCarouselPresenter_Factory(
      Provider<OfferTilesPresenter> offerTilesPresenterProvider) {
    this.offerTilesPresenterProvider = offerTilesPresenterProvider;
  }

  @Override
  public OfferCarouselPresenter get() {
    return newInstance(
        offerTilesPresenterProvider.get());
  }

  public static OfferCarouselPresenter_Factory create(
      Provider<OfferTilesPresenter> offerTilesPresenterProvider) {
    return new OfferCarouselPresenter_Factory(offerTilesPresenterProvider);
  }

  public static OfferCarouselPresenter newInstance(OfferTilesPresenter offerTilesPresenter) {
    return new OfferCarouselPresenter(offerTilesPresenter);
  }
}
