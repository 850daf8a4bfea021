/*
 * Injects a VelocityAutoTransferActivity after the framework has constructed it. injectMembers
 * first sets the base-activity repository through BaseActivity_MembersInjector, then assigns a
 * VelocityAutoTransferPresenter. Each value is taken from its provider at injection time.
 */
package com.dorredor.android.sydarex.presentation.settings;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VelocityAutoTransferActivity_MembersInjector implements MembersInjector<VelocityAutoTransferActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<VelocityAutoTransferPresenter> presenterProvider;

  /**
   * Holds the providers unresolved until injectMembers is called.
   */
  public VelocityAutoTransferActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<VelocityAutoTransferPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VelocityAutoTransferActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<VelocityAutoTransferPresenter> presenterProvider) {
    return new VelocityAutoTransferActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VelocityAutoTransferActivity instance) {
    // A new lookup happens per injection. Whether two activities share a repository therefore
    // depends on the provider's scope, not on this class.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field write with no null check, callable without an injector instance.
   */
  public static void injectPresenter(VelocityAutoTransferActivity instance,
      VelocityAutoTransferPresenter presenter) {
    instance.presenter = presenter;
  }
}
