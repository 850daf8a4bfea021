/*
 * Fills an OfferDetailsActivity's injected members in two steps. It sets the ForstaRepository
 * through the base activity's static injector, then sets the activity's own presenter. Each value
 * comes from its provider when injectMembers runs.
 */
package com.dorredor.android.sydarex.presentation.offers;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferDetailsActivity_MembersInjector implements MembersInjector<OfferDetailsActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<OfferDetailsPresenter> presenterProvider;

  public OfferDetailsActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<OfferDetailsPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers and not on
   * this concrete class.
   */
  public static MembersInjector<OfferDetailsActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<OfferDetailsPresenter> presenterProvider) {
    return new OfferDetailsActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OfferDetailsActivity instance) {
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OfferDetailsActivity instance,
      OfferDetailsPresenter presenter) {
    // This is a direct field write, so the activity's presenter field must stay accessible from
    // this package or this line stops compiling.
    instance.presenter = presenter;
  }
}
