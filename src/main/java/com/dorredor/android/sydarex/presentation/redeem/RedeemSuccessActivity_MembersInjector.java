/*
 * Injects the fields of a RedeemSuccessActivity. injectMembers fills the ForstaRepository declared
 * by the base activity through that class's injector, then assigns the presenter through
 * injectPresenter. The providers are stored at construction and queried again on each
 * injectMembers call.
 */
package com.dorredor.android.sydarex.presentation.redeem;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemSuccessActivity_MembersInjector implements MembersInjector<RedeemSuccessActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<RedeemSuccessPresenter> presenterProvider;

  public RedeemSuccessActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<RedeemSuccessPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RedeemSuccessActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<RedeemSuccessPresenter> presenterProvider) {
    return new RedeemSuccessActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RedeemSuccessActivity instance) {
    // Delegating to BaseActivity_MembersInjector keeps the base-class field handling in one place,
    // as the other redeem activity injectors here also do.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RedeemSuccessActivity instance,
      RedeemSuccessPresenter presenter) {
    // This is a plain field write, so the presenter field must be reachable from this package.
    instance.presenter = presenter;
  }
}
