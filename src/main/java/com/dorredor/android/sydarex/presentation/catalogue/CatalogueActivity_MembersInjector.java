/*
 * Sets the presenter field on an existing CatalogueActivity. injectMembers asks the held provider
 * for one presenter and passes it to the static injectPresenter, which assigns it.
 */
package com.dorredor.android.sydarex.presentation.catalogue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogueActivity_MembersInjector implements MembersInjector<CatalogueActivity> {
  private final Provider<CataloguePresenter> presenterProvider;

  public CatalogueActivity_MembersInjector(Provider<CataloguePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CatalogueActivity> create(
      Provider<CataloguePresenter> presenterProvider) {
    return new CatalogueActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CatalogueActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CatalogueActivity instance, CataloguePresenter presenter) {
    // Plain field assignment; the field must be visible to this package and a second call
    // overwrites the first presenter.
    instance.presenter = presenter;
  }
}
