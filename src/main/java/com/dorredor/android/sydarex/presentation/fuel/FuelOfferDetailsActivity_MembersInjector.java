/*
 * Sets the presenter field on an existing FuelOfferDetailsActivity. injectMembers obtains one
 * presenter from the provider stored at construction and passes it to injectPresenter, which does
 * the assignment.
 */
package com.dorredor.android.sydarex.presentation.fuel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelOfferDetailsActivity_MembersInjector implements MembersInjector<FuelOfferDetailsActivity> {
  private final Provider<FuelOfferDetailsPresenter> presenterProvider;

  public FuelOfferDetailsActivity_MembersInjector(
      Provider<FuelOfferDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FuelOfferDetailsActivity> create(
      Provider<FuelOfferDetailsPresenter> presenterProvider) {
    return new FuelOfferDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FuelOfferDetailsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FuelOfferDetailsActivity instance,
      FuelOfferDetailsPresenter presenter) {
    // Direct write, so presenter must be package-visible; repeated calls replace the stored
    // presenter.
    instance.presenter = presenter;
  }
}
