/*
 * Fills two fields of an existing FuelDocketDetailsActivity: the ForstaRepository declared on its
 * base activity, set through BaseActivity_MembersInjector, and the activity's own presenter.
 * create builds the injector from the two providers, and injectMembers resolves both on every
 * call.
 */
package com.dorredor.android.sydarex.presentation.fuel;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelDocketDetailsActivity_MembersInjector implements MembersInjector<FuelDocketDetailsActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<FuelDocketDetailsPresenter> presenterProvider;

  public FuelDocketDetailsActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<FuelDocketDetailsPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FuelDocketDetailsActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<FuelDocketDetailsPresenter> presenterProvider) {
    return new FuelDocketDetailsActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FuelDocketDetailsActivity instance) {
    // The inherited field is set first and the presenter second, so base-class members are in
    // place before the subclass's own.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FuelDocketDetailsActivity instance,
      FuelDocketDetailsPresenter presenter) {
    // Only the presenter is set here. The repository setter belongs to the base activity's
    // injector.
    instance.presenter = presenter;
  }
}
