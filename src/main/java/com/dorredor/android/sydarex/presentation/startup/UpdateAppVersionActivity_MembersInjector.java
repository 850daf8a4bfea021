/*
 * Fills an UpdateAppVersionActivity's injected fields from two providers: the ForstaRepository
 * field declared on its base activity, set through BaseActivity_MembersInjector, and the
 * activity's own presenter field. create and the constructor only store the providers. Nothing is
 * fetched until injectMembers runs, which calls each provider's get once.
 */
package com.dorredor.android.sydarex.presentation.startup;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateAppVersionActivity_MembersInjector implements MembersInjector<UpdateAppVersionActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<UpdateAppVersionPresenter> presenterProvider;

  public UpdateAppVersionActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<UpdateAppVersionPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdateAppVersionActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<UpdateAppVersionPresenter> presenterProvider) {
    return new UpdateAppVersionActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UpdateAppVersionActivity instance) {
    // The base-activity field is filled first through the shared base injector, so that assignment
    // lives in one place for the activities that delegate to it.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UpdateAppVersionActivity instance,
      UpdateAppVersionPresenter presenter) {
    // Writes the field directly, so presenter cannot be private. A null instance throws
    // NullPointerException here.
    instance.presenter = presenter;
  }
}
