/*
 * Fills the injected fields of a GameOfferClaimedActivity from two providers. The repository field
 * declared on the base activity is set through BaseActivity_MembersInjector, and the presenter
 * field is then assigned directly. Every injectMembers call asks each provider again, so whether
 * activities share instances depends on how the providers are bound.
 */
package com.dorredor.android.sydarex.gamification.view.activity;

import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.presentation.common.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameOfferClaimedActivity_MembersInjector
  implements MembersInjector<GameOfferClaimedActivity>
{
  private final Provider<ForstaRepository> forstaRepositoryProvider;
  private final Provider<GameOfferClaimedPresenter> presenterProvider;
  
  public GameOfferClaimedActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider, Provider<GameOfferClaimedPresenter> presenterProvider)
  {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<GameOfferClaimedActivity> create(Provider<ForstaRepository> forstaRepositoryProvider, Provider<GameOfferClaimedPresenter> presenterProvider)
  {
    return new GameOfferClaimedActivity_MembersInjector(forstaRepositoryProvider, presenterProvider);
  }
  
  /**
   * Assigns the field directly, so the activity's presenter field must be visible to this package.
   */
  public static void injectPresenter(GameOfferClaimedActivity activity, GameOfferClaimedPresenter presenter)
  {
    activity.presenter = presenter;
  }
  
  @Override
  public void injectMembers(GameOfferClaimedActivity activity)
  {
    // Base-class fields are set before the subclass's own presenter field.
    BaseActivity_MembersInjector.injectForstaRepository(activity, this.forstaRepositoryProvider.get());
    injectPresenter(activity, this.presenterProvider.get());
  }
}
