/*
 * Populates a GameWelcomeActivity's injected fields. The ForstaRepository and LogoutUseCase belong
 * to the DDBaseActivity part and go through that injector's static helpers, and the welcome
 * presenter is assigned to the activity's own field. Each injectMembers call reads all three
 * providers at that moment, so scoping of the bindings decides what is shared.
 */
package com.dorredor.android.sydarex.ui.gamification.welcome;

import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.ui.base.DDBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameWelcomeActivity_MembersInjector
    implements MembersInjector<GameWelcomeActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<GameWelcomePresenterInterface<GameWelcomeView>> mPresenterProvider;

  public GameWelcomeActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GameWelcomePresenterInterface<GameWelcomeView>> mPresenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameWelcomeActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GameWelcomePresenterInterface<GameWelcomeView>> mPresenterProvider) {
    return new GameWelcomeActivity_MembersInjector(
        forstaRepositoryProvider, logoutUseCaseProvider, mPresenterProvider);
  }

  /**
   * Runs from setUp before the activity calls mPresenter.onAttach. If it ran later, that call
   * would hit a null field.
   */
  @Override
  public void injectMembers(GameWelcomeActivity instance) {
    DDBaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    DDBaseActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCaseProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Direct field write, usable by a component without an injector instance. It needs mPresenter to
   * be package-visible.
   */
  public static void injectMPresenter(GameWelcomeActivity instance,
      GameWelcomePresenterInterface<GameWelcomeView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
