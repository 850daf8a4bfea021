/*
 * Fills a catalogue carousel's presenter and tile adapter fields. injectMembers takes one object
 * from each stored provider and writes them through the static setters, presenter first and
 * adapter second. Unlike the activity injectors, it calls no base-type injector, so only these two
 * fields are set. Each static setter can also assign its field alone.
 */
package com.dorredor.android.sydarex.presentation.custom;

import com.dorredor.android.sydarex.presentation.catalogue.adapters.CatalogueTileAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogueCarousel_MembersInjector implements MembersInjector<CatalogueCarousel> {
  private final Provider<CatalogueCarouselPresenter> presenterProvider;

  private final Provider<CatalogueTileAdapter> adapterProvider;

  public CatalogueCarousel_MembersInjector(Provider<CatalogueCarouselPresenter> presenterProvider,
      Provider<CatalogueTileAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<CatalogueCarousel> create(
      Provider<CatalogueCarouselPresenter> presenterProvider,
      Provider<CatalogueTileAdapter> adapterProvider) {
    return new CatalogueCarousel_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(CatalogueCarousel instance) {
    injectPresenter(instance, presenterProvider.get());
    // The adapter type is the same one the catalogue page activity receives.
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(CatalogueCarousel instance,
      CatalogueCarouselPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(CatalogueCarousel instance, CatalogueTileAdapter adapter) {
    instance.adapter = adapter;
  }
}
