/*
 * Fills the injected fields of an EnterManualAddressActivity for Dagger. It keeps a repository
 * provider and a presenter provider. On each injectMembers call it passes a value from the first
 * to the base-activity injector and then stores one from the second in the activity's presenter
 * field.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterManualAddressActivity_MembersInjector implements MembersInjector<EnterManualAddressActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<EnterManualAddressPresenter> presenterProvider;

  /**
   * No provider is called here; resolution happens only in injectMembers.
   */
  public EnterManualAddressActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<EnterManualAddressPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterManualAddressActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<EnterManualAddressPresenter> presenterProvider) {
    return new EnterManualAddressActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EnterManualAddressActivity instance) {
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct field write, so the presenter field of EnterManualAddressActivity must remain visible
   * to this package.
   */
  public static void injectPresenter(
      EnterManualAddressActivity instance, EnterManualAddressPresenter presenter) {
    instance.presenter = presenter;
  }
}
