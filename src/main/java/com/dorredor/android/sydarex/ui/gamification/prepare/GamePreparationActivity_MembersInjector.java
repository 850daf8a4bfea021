/*
 * Fills the injectable fields of a GamePreparationActivity from three providers. The
 * ForstaRepository and LogoutUseCase fields belong to the DDBaseActivity side, so they are set
 * through that base class's static inject methods. The presenter field is assigned directly. Every
 * injectMembers call asks each provider for a value at that moment, so whether activities share an
 * instance depends on how each binding is scoped.
 */
package com.dorredor.android.sydarex.ui.gamification.prepare;

import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.ui.base.DDBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GamePreparationActivity_MembersInjector
    implements MembersInjector<GamePreparationActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<GamePreparationPresenterInterface<GamePreparationView>> mPresenterProvider;

  public GamePreparationActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GamePreparationPresenterInterface<GamePreparationView>> mPresenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GamePreparationActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GamePreparationPresenterInterface<GamePreparationView>> mPresenterProvider) {
    return new GamePreparationActivity_MembersInjector(
        forstaRepositoryProvider, logoutUseCaseProvider, mPresenterProvider);
  }

  /**
   * Base-class fields are filled before the presenter field. The presenter is only stored here:
   * nothing in this method calls into it.
   */
  @Override
  public void injectMembers(GamePreparationActivity instance) {
    DDBaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    DDBaseActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCaseProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a component can set the presenter on an existing instance without building an
   * injector. The direct field write needs mPresenter to be visible inside this package.
   */
  public static void injectMPresenter(GamePreparationActivity instance,
      GamePreparationPresenterInterface<GamePreparationView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
