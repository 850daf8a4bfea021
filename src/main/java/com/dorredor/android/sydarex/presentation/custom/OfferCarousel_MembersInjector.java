/*
 * Fills an offer carousel's presenter and offer tile adapter fields. injectMembers fetches one
 * object from each stored provider, presenter first and adapter second, and writes each through
 * its static setter, with no base-type injector involved. The setters may also be called
 * individually to assign just one field.
 */
package com.dorredor.android.sydarex.presentation.custom;

import com.dorredor.android.sydarex.presentation.offers.adapter.OfferTileAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferCarousel_MembersInjector implements MembersInjector<OfferCarousel> {
  private final Provider<OfferCarouselPresenter> presenterProvider;

  private final Provider<OfferTileAdapter> adapterProvider;

  public OfferCarousel_MembersInjector(Provider<OfferCarouselPresenter> presenterProvider,
      Provider<OfferTileAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<OfferCarousel> create(
      Provider<OfferCarouselPresenter> presenterProvider,
      Provider<OfferTileAdapter> adapterProvider) {
    return new OfferCarousel_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(OfferCarousel instance) {
    injectPresenter(instance, presenterProvider.get());
    // The adapter is set after the presenter, and both are plain field writes with no checks on
    // the values.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(OfferCarousel instance, OfferCarouselPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(OfferCarousel instance, OfferTileAdapter adapter) {
    instance.adapter = adapter;
  }
}
