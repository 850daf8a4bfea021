/*
 * Injects the three dependencies a catalogue page activity needs: a repository field that belongs
 * to its base activity type, a presenter and a tile adapter. injectMembers asks each stored
 * provider for one object and writes it through the matching static setter. For the inherited
 * field it reuses the base activity's injector, so that field is set the same way for every
 * activity that shares it. The static setters can also be called on their own to set a single
 * field.
 */
package com.dorredor.android.sydarex.presentation.catalogue;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.catalogue.adapters.CatalogueTileAdapter;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CataloguePageActivity_MembersInjector implements MembersInjector<CataloguePageActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<CataloguePagePresenter> presenterProvider;

  private final Provider<CatalogueTileAdapter> adapterProvider;

  public CataloguePageActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<CataloguePagePresenter> presenterProvider,
      Provider<CatalogueTileAdapter> adapterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<CataloguePageActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<CataloguePagePresenter> presenterProvider,
      Provider<CatalogueTileAdapter> adapterProvider) {
    return new CataloguePageActivity_MembersInjector(forstaRepositoryProvider, presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(CataloguePageActivity instance) {
    // The base-type field is set first, then this type's own fields, and each provider is asked
    // exactly once per call.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(CataloguePageActivity instance,
      CataloguePagePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(CataloguePageActivity instance, CatalogueTileAdapter adapter) {
    instance.adapter = adapter;
  }
}
