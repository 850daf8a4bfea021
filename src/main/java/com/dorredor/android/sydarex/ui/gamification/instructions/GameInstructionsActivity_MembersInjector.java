/*
 * Injects a GameInstructionsActivity for Dagger. injectMembers first sets the two fields inherited
 * from DDBaseActivity, the ForstaRepository and the LogoutUseCase, through
 * DDBaseActivity_MembersInjector. It then sets mPresenter, reading each provider once per call.
 */
package com.dorredor.android.sydarex.ui.gamification.instructions;

import com.dorredor.android.sydarex.domain.access.usecase.LogoutUseCase;
import com.dorredor.android.sydarex.forsta.ForstaRepository;
import com.dorredor.android.sydarex.ui.base.DDBaseActivity_MembersInjector;
import com.dorredor.android.sydarex.ui.base.DDBaseView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameInstructionsActivity_MembersInjector implements MembersInjector<GameInstructionsActivity> {
  private final Provider<ForstaRepository> forstaRepositoryProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Typed to the interface over DDBaseView, matching the activity's field, so the component
   * chooses the implementation rather than this class.
   */
  private final Provider<GameInstructionPresenterInterface<DDBaseView>> mPresenterProvider;

  public GameInstructionsActivity_MembersInjector(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GameInstructionPresenterInterface<DDBaseView>> mPresenterProvider) {
    this.forstaRepositoryProvider = forstaRepositoryProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameInstructionsActivity> create(
      Provider<ForstaRepository> forstaRepositoryProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<GameInstructionPresenterInterface<DDBaseView>> mPresenterProvider) {
    return new GameInstructionsActivity_MembersInjector(forstaRepositoryProvider, logoutUseCaseProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(GameInstructionsActivity instance) {
    // The inherited fields are set before the subclass field.
    DDBaseActivity_MembersInjector.injectForstaRepository(instance, forstaRepositoryProvider.get());
    DDBaseActivity_MembersInjector.injectLogoutUseCase(instance, logoutUseCaseProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(GameInstructionsActivity instance,
      GameInstructionPresenterInterface<DDBaseView> mPresenter) {
    // This writes the field directly, so mPresenter in the activity must not be private.
    instance.mPresenter = mPresenter;
  }
}
