/*
 * Completes injection of a RegistrationCompleteActivity that the platform constructed.
 * injectMembers delegates the ForstaRepository field to the base-activity injector, then sets the
 * presenter. Each value is taken from its provider at call time, so the two fields are always
 * filled in that fixed order.
 */
package com.dorredor.android.sydarex.presentation.startup;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationCompleteActivity_MembersInjector implements MembersInjector<RegistrationCompleteActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<RegistrationCompletePresenter> presenterProvider;

  public RegistrationCompleteActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<RegistrationCompletePresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns a new injector on each call. The providers are only stored here and are not resolved
   * until injectMembers runs.
   */
  public static MembersInjector<RegistrationCompleteActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<RegistrationCompletePresenter> presenterProvider) {
    return new RegistrationCompleteActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationCompleteActivity instance) {
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field assignment with no checks: a null presenter is stored as is, and any earlier
   * presenter is overwritten.
   */
  public static void injectPresenter(RegistrationCompleteActivity instance,
      RegistrationCompletePresenter presenter) {
    instance.presenter = presenter;
  }
}
