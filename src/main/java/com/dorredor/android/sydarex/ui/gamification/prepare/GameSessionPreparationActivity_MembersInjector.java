/*
 * Injects a GameSessionPreparationActivity. The ForstaRepository and LogoutUseCase fields declared
 * by the DDBaseActivity side go through that base injector's static methods, and the session
 * presenter is written straight into the activity's field. Every injectMembers call reads each of
 * the three providers afresh, so instance sharing is decided by the bindings behind them, not
 * here.
 */
package com.dorredor.android.sydarex.ui.gamification.prepare;

import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.ui.base.DDBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameSessionPreparationActivity_MembersInjector
    implements MembersInjector<GameSessionPreparationActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<GameSessionPreparationPresenterInterface<GameSessionPreparationView>> mPresenterProvider;

  public GameSessionPreparationActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GameSessionPreparationPresenterInterface<GameSessionPreparationView>> mPresenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameSessionPreparationActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GameSessionPreparationPresenterInterface<GameSessionPreparationView>> mPresenterProvider) {
    return new GameSessionPreparationActivity_MembersInjector(
        forstaRepositoryProvider, logoutUseCaseProvider, mPresenterProvider);
  }

  /**
   * The two base-class fields are set before the presenter. The presenter is only assigned here
   * and is never attached or called.
   */
  @Override
  public void injectMembers(GameSessionPreparationActivity instance) {
    DDBaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    DDBaseActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCaseProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a component can inject only the presenter into an instance it already has. This
   * relies on mPresenter being reachable from this package.
   */
  public static void injectMPresenter(GameSessionPreparationActivity instance,
      GameSessionPreparationPresenterInterface<GameSessionPreparationView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
