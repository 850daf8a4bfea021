/*
 * Fills the injected fields of a GameSuccessActivity from three providers. The ForstaRepository
 * and LogoutUseCase fields declared on its base class are set through
 * DDBaseActivity_MembersInjector, and the presenter field is then assigned directly. Each
 * injectMembers call fetches a fresh value from every provider, so whether instances are shared
 * depends on the provider bindings.
 */
package com.dorredor.android.sydarex.gamification.view.activity;

import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.ui.base.DDBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameSuccessActivity_MembersInjector
  implements MembersInjector<GameSuccessActivity>
{
  private final Provider<ForstaRepository> forstaRepositoryProvider;
  private final Provider<LogoutUseCase> logoutUseCaseProvider;
  /**
   * The presenter is held by its interface type, parameterised with GameSuccessView, so the
   * concrete presenter is whatever the provider is bound to.
   */
  private final Provider<GameSuccessPresenterInterface<GameSuccessView>> mPresenterProvider;
  
  public GameSuccessActivity_MembersInjector(Provider<ForstaRepository> forstaRepositoryProvider, Provider<LogoutUseCase> logoutUseCaseProvider, Provider<GameSuccessPresenterInterface<GameSuccessView>> mPresenterProvider)
  {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.mPresenterProvider = mPresenterProvider;
  }
  
  public static MembersInjector<GameSuccessActivity> create(Provider<ForstaRepository> forstaRepositoryProvider, Provider<LogoutUseCase> logoutUseCaseProvider, Provider<GameSuccessPresenterInterface<GameSuccessView>> mPresenterProvider)
  {
    return new GameSuccessActivity_MembersInjector(forstaRepositoryProvider, logoutUseCaseProvider, mPresenterProvider);
  }
  
  /**
   * Writes the field directly, so the activity's mPresenter field must be visible to this package.
   */
  public static void injectMPresenter(GameSuccessActivity activity, GameSuccessPresenterInterface<GameSuccessView> mPresenter)
  {
    activity.mPresenter = mPresenter;
  }
  
  @Override
  public void injectMembers(GameSuccessActivity activity)
  {
    // Base-class fields are set first, the repository and then the logout use case, before the
    // subclass presenter.
    DDBaseActivity_MembersInjector.injectForstaRepository(activity, this.forstaRepositoryProvider.get());
    DDBaseActivity_MembersInjector.injectLogoutUseCase(activity, this.logoutUseCaseProvider.get());
    injectMPresenter(activity, this.mPresenterProvider.get());
  }
}
