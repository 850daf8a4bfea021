/*
 * Injects an existing FuelToggleActivity: the two stored providers supply a ForstaRepository and a
 * FuelTogglePresenter, which injectMembers assigns in that order, the first through the
 * base-activity injector.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelToggleActivity_MembersInjector implements MembersInjector<FuelToggleActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<FuelTogglePresenter> presenterProvider;

  public FuelToggleActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<FuelTogglePresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FuelToggleActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<FuelTogglePresenter> presenterProvider) {
    return new FuelToggleActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FuelToggleActivity instance) {
    // The inherited repository field is filled by the base injector rather than here, so that
    // assignment is shared with the other activity injectors in this package.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FuelToggleActivity instance, FuelTogglePresenter presenter) {
    // Writes the field directly; being static, the same step is usable without an injector
    // instance.
    instance.presenter = presenter;
  }
}
