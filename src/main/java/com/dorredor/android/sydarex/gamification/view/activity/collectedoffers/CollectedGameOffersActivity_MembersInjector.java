/*
 * Fills the injected fields of a CollectedGameOffersActivity from two providers. The
 * ForstaRepository field declared on the base activity is set through
 * BaseActivity_MembersInjector, and the presenter field is then assigned directly. Each
 * injectMembers call asks both providers again, so instance sharing is decided by the provider
 * bindings.
 */
package com.dorredor.android.sydarex.gamification.view.activity.collectedoffers;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectedGameOffersActivity_MembersInjector
  implements MembersInjector<CollectedGameOffersActivity>
{
  private final Provider<ForstaRepository> forstaRepositoryProvider;
  private final Provider<CollectedGameOffersPresenter> presenterProvider;
  
  public CollectedGameOffersActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider, Provider<CollectedGameOffersPresenter> presenterProvider)
  {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<CollectedGameOffersActivity> create(Provider<ForstaRepository> forstaRepositoryProvider, Provider<CollectedGameOffersPresenter> presenterProvider)
  {
    return new CollectedGameOffersActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }
  
  /**
   * Writes the field directly, so the activity's presenter field must be visible to this package.
   */
  public static void injectPresenter(CollectedGameOffersActivity activity, CollectedGameOffersPresenter presenter)
  {
    activity.presenter = presenter;
  }
  
  @Override
  public void injectMembers(CollectedGameOffersActivity activity)
  {
    // The base-class repository is injected before the activity's own presenter.
    BaseActivity_MembersInjector.injectForstaRepository(activity, this.forstaRepositoryProvider.get());
    injectPresenter(activity, this.presenterProvider.get());
  }
}
