/*
 * Dagger members injector for GameFailedActivity. It holds one provider per injected field, and
 * injectMembers first fills the two fields declared by DDBaseActivity through that class's
 * injector, then sets the presenter field. create is a static factory with the same arguments as
 * the constructor. Each injection calls get() on the providers, so whether instances are shared
 * depends on their scopes.
 */
package com.dorredor.android.sydarex.gamification.view.activity.gamefailed;

import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.gamification.view.interfaces.IFailedGamePresenter;
import com.dorredor.android.sydarex.ui.base.DDBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameFailedActivity_MembersInjector implements MembersInjector<GameFailedActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<IFailedGamePresenter> mFailedGamePresenterProvider;

  public GameFailedActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<IFailedGamePresenter> mFailedGamePresenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.mFailedGamePresenterProvider = mFailedGamePresenterProvider;
  }

  public static MembersInjector<GameFailedActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<IFailedGamePresenter> mFailedGamePresenterProvider) {
    return new GameFailedActivity_MembersInjector(
        forstaRepositoryProvider, logoutUseCaseProvider, mFailedGamePresenterProvider);
  }

  @Override
  public void injectMembers(GameFailedActivity instance) {
    // Base-class fields are injected first, before the subclass's own field.
    DDBaseActivity_MembersInjector.injectForstaRepository(
        instance, forstaRepositoryProvider.get());
    DDBaseActivity_MembersInjector.injectLogoutUseCase(
        instance, logoutUseCaseProvider.get());
    injectMFailedGamePresenter(instance, mFailedGamePresenterProvider.get());
  }

  public static void injectMFailedGamePresenter(
      GameFailedActivity instance, IFailedGamePresenter mFailedGamePresenter) {
    // Plain field assignment requires mFailedGamePresenter to be non-private and visible in this
    // package.
    instance.mFailedGamePresenter = mFailedGamePresenter;
  }
}
