/*
 * Completes an existing NewFuelOfferDetailsActivity by setting the ForstaRepository declared on
 * its base activity and then its own presenter. create wires the two providers, and injectMembers
 * resolves each one on every call. It reuses the base activity's injector for the inherited field.
 */
package com.dorredor.android.sydarex.presentation.fuel;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewFuelOfferDetailsActivity_MembersInjector implements MembersInjector<NewFuelOfferDetailsActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<NewFuelOfferDetailsPresenter> presenterProvider;

  public NewFuelOfferDetailsActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<NewFuelOfferDetailsPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewFuelOfferDetailsActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<NewFuelOfferDetailsPresenter> presenterProvider) {
    return new NewFuelOfferDetailsActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NewFuelOfferDetailsActivity instance) {
    // As in the fuel docket details activity, the inherited field is filled first through the base
    // injector, so every base member is in place before the presenter is set.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NewFuelOfferDetailsActivity instance,
      NewFuelOfferDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
