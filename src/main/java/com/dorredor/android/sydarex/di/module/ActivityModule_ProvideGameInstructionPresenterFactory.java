/*
 * Binds GameInstructionsPresenter<DDBaseView> to GameInstructionPresenterInterface<DDBaseView>.
 * Each get() pulls a presenter from presenterProvider and routes it through
 * ActivityModule.provideGameInstructionPresenter, which hands back the same object. The static
 * helper throws a NullPointerException if that result is null.
 */
package com.dorredor.android.sydarex.di.module;

import com.dorredor.android.sydarex.ui.base.DDBaseView;
import com.dorredor.android.sydarex.ui.gamification.instructions.GameInstructionPresenterInterface;
import com.dorredor.android.sydarex.ui.gamification.instructions.GameInstructionsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideGameInstructionPresenterFactory implements Factory<GameInstructionPresenterInterface<DDBaseView>> {
  private final ActivityModule module;

  /**
   * Its type argument must stay DDBaseView to match the module method's parameter and return
   * types.
   */
  private final Provider<GameInstructionsPresenter<DDBaseView>> presenterProvider;

  public ActivityModule_ProvideGameInstructionPresenterFactory(ActivityModule module,
      Provider<GameInstructionsPresenter<DDBaseView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GameInstructionPresenterInterface<DDBaseView> get() {
    // No instance is kept between calls, and each call goes back to presenterProvider.
    return provideGameInstructionPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideGameInstructionPresenterFactory create(
      ActivityModule module,
      Provider<GameInstructionsPresenter<DDBaseView>> presenterProvider) {
    return new ActivityModule_ProvideGameInstructionPresenterFactory(module, presenterProvider);
  }

  public static GameInstructionPresenterInterface<DDBaseView> provideGameInstructionPresenter(
      ActivityModule instance,
      GameInstructionsPresenter<DDBaseView> instructionsPresenter) {
    // Callers that already hold a presenter can use this static form directly, skipping the
    // provider.
    return Preconditions.checkNotNullFromProvides(instance.provideGameInstructionPresenter(instructionsPresenter));
  }
}
