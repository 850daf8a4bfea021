/*
 * Injects three members into an OfferListActivity: the base activity's ForstaRepository, an
 * OfferTileAdapter and an OfferListPresenter. injectMembers fixes the order as repository, then
 * adapter, then presenter. Each value is taken from its provider at that moment.
 */
package com.dorredor.android.sydarex.presentation.offers;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;
import com.dorredor.android.sydarex.presentation.offers.adapter.OfferTileAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferListActivity_MembersInjector implements MembersInjector<OfferListActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<OfferTileAdapter> adapterProvider;

  private final Provider<OfferListPresenter> presenterProvider;

  public OfferListActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<OfferTileAdapter> adapterProvider, Provider<OfferListPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OfferListActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<OfferTileAdapter> adapterProvider,
      Provider<OfferListPresenter> presenterProvider) {
    return new OfferListActivity_MembersInjector(forstaRepositoryProvider, adapterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OfferListActivity instance) {
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
    // The presenter is set last, after the adapter field, so anything setPresenter does on the
    // activity runs with the adapter already in place. Reordering these calls would change that.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAdapter(OfferListActivity instance, OfferTileAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPresenter(OfferListActivity instance, OfferListPresenter presenter) {
    // Unlike the adapter, the presenter goes through the activity's setPresenter method instead of
    // a field write, so whatever that setter does also runs during injection.
    instance.setPresenter(presenter);
  }
}
