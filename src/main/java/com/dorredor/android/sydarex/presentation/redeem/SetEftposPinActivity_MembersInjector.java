/*
 * Fills three fields of a SetEftposPinActivity in order: the base-class ForstaRepository through
 * the shared base injector, then the presenter, then a Configuration. injectMembers reads each
 * provider once per call. The static injectPresenter and injectConfig write the fields directly
 * and can also be called on their own.
 */
package com.dorredor.android.sydarex.presentation.redeem;

import com.dorredor.android.sydarex.domain.common.Configuration;
import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetEftposPinActivity_MembersInjector implements MembersInjector<SetEftposPinActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<SetEftposPinPresenter> presenterProvider;

  private final Provider<Configuration> configProvider;

  public SetEftposPinActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<SetEftposPinPresenter> presenterProvider, Provider<Configuration> configProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<SetEftposPinActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<SetEftposPinPresenter> presenterProvider, Provider<Configuration> configProvider) {
    return new SetEftposPinActivity_MembersInjector(forstaRepositoryProvider, presenterProvider, configProvider);
  }

  @Override
  public void injectMembers(SetEftposPinActivity instance) {
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // Config is set after the presenter. The presenter gets its own Configuration through
    // SetEftposPinPresenter_Factory, so the activity and the presenter hold the same object only
    // when the provider returns a shared instance.
    injectConfig(instance, configProvider.get());
  }

  public static void injectPresenter(SetEftposPinActivity instance,
      SetEftposPinPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * This assigns the field directly, so config must be accessible from this package.
   */
  public static void injectConfig(SetEftposPinActivity instance, Configuration config) {
    instance.config = config;
  }
}
