/*
 * Injects a RedeemTransactionActivity. injectMembers sets the base-class ForstaRepository through
 * the shared base injector and then sets the presenter. Both values come from providers stored at
 * construction, and the providers are read again on each call.
 */
package com.dorredor.android.sydarex.presentation.redeem;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemTransactionActivity_MembersInjector implements MembersInjector<RedeemTransactionActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<RedeemTransactionPresenter> presenterProvider;

  public RedeemTransactionActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<RedeemTransactionPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RedeemTransactionActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<RedeemTransactionPresenter> presenterProvider) {
    return new RedeemTransactionActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RedeemTransactionActivity instance) {
    // The base field is filled first, matching the other redeem activity injectors, so the
    // inherited state is set before the subclass presenter.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RedeemTransactionActivity instance,
      RedeemTransactionPresenter presenter) {
    // This is a direct assignment, so the presenter field must not be private and must be visible
    // from this package.
    instance.presenter = presenter;
  }
}
