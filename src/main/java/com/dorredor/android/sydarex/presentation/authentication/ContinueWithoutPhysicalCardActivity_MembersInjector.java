/*
 * Fills a ContinueWithoutPhysicalCardActivity's dependencies. The ForstaRepository field it
 * inherits is set through the base activity's injector, and then its own presenter field is set
 * here. Each injectMembers call fetches one value from each provider.
 */
package com.dorredor.android.sydarex.presentation.authentication;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContinueWithoutPhysicalCardActivity_MembersInjector implements MembersInjector<ContinueWithoutPhysicalCardActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<ContinueWithoutPhysicalCardPresenter> presenterProvider;

  public ContinueWithoutPhysicalCardActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider, Provider<ContinueWithoutPhysicalCardPresenter> presenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContinueWithoutPhysicalCardActivity> create(Provider<ForstaRepository> forstaRepositoryProvider, Provider<ContinueWithoutPhysicalCardPresenter> presenterProvider) {
    return new ContinueWithoutPhysicalCardActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ContinueWithoutPhysicalCardActivity instance) {
    // Delegates to the base activity's static setter because that field belongs to the inherited
    // class. It is set before the presenter.
    BaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ContinueWithoutPhysicalCardActivity instance, ContinueWithoutPhysicalCardPresenter presenter) {
    // Requires presenter to be non-private in the activity.
    instance.presenter = presenter;
  }
}
