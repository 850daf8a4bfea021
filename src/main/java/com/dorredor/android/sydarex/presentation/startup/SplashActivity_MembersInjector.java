/*
 * Injects the fields of a SplashActivity that the platform has already instantiated. injectMembers
 * runs three steps in order: the ForstaRepository through the base-activity injector, then the
 * presenter, then the deep-link repository, each fetched from its provider during that call. The
 * activity holds its own deep-link repository reference alongside the presenter. Whether it is the
 * same object the presenter receives depends on that binding's scope.
 */
package com.dorredor.android.sydarex.presentation.startup;

import com.dorredor.android.sydarex.domain.deeplink.DeepLinkRepository;
import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<SplashPresenter> presenterProvider;

  private final Provider<DeepLinkRepository> deepLinkRepositoryProvider;

  public SplashActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<SplashPresenter> presenterProvider,
      Provider<DeepLinkRepository> deepLinkRepositoryProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
    this.deepLinkRepositoryProvider = deepLinkRepositoryProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<SplashPresenter> presenterProvider,
      Provider<DeepLinkRepository> deepLinkRepositoryProvider) {
    return new SplashActivity_MembersInjector(forstaRepositoryProvider, presenterProvider, deepLinkRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDeepLinkRepository(instance, deepLinkRepositoryProvider.get());
  }

  public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Assigns the field directly with no null check. Calling it after injectMembers replaces the
   * injected repository.
   */
  public static void injectDeepLinkRepository(SplashActivity instance,
      DeepLinkRepository deepLinkRepository) {
    instance.deepLinkRepository = deepLinkRepository;
  }
}
