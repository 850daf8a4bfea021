/*
 * Fills the injected fields of an UpdateResidentialAddressActivity for Dagger. Both providers are
 * stored at construction. Each injectMembers call resolves them, delegating the repository to the
 * base-activity injector so inherited fields come first, then writing the presenter into the
 * activity.
 */
package com.dorredor.android.sydarex.presentation.member;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateResidentialAddressActivity_MembersInjector implements MembersInjector<UpdateResidentialAddressActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<UpdateResidentialAddressPresenter> presenterProvider;

  /**
   * The constructor calls neither provider; values are fetched only in injectMembers, once each
   * per call.
   */
  public UpdateResidentialAddressActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<UpdateResidentialAddressPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdateResidentialAddressActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<UpdateResidentialAddressPresenter> presenterProvider) {
    return new UpdateResidentialAddressActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UpdateResidentialAddressActivity instance) {
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so the presenter field of UpdateResidentialAddressActivity cannot
   * be private; passing a presenter here skips the provider.
   */
  public static void injectPresenter(
      UpdateResidentialAddressActivity instance, UpdateResidentialAddressPresenter presenter) {
    instance.presenter = presenter;
  }
}
