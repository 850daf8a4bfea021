/*
 * Builds the object graph for one game-play session: a Builder collects a GamePlayModule and an
 * ApplicationComponent, and build() checks both before creating the component. The component's
 * initialize step chains factory providers, so each dependency's provider is passed into the
 * providers that need it. Most providers are memoized, so one object is created per component and
 * shared; for example, the same Size instance reaches both the movement constraint and the
 * GameScene. The inject methods hand these shared objects to a GamePlayActivity or
 * GamePlayPresenter, and read the game controller and repository from the application component on
 * each call.
 */
package com.dorredor.android.sydarex.gamification.di;

import android.content.Context;
import android.util.Size;

import com.dorredor.android.sydarex.di.component.ApplicationComponent;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.gamification.engine.impls.GameLogicEngine;
import com.dorredor.android.sydarex.gamification.render.GameScene;
import com.dorredor.android.sydarex.gamification.sensor.AccelerometerManager;
import com.dorredor.android.sydarex.gamification.view.activity.gameplay.GamePlayActivity;
import com.dorredor.android.sydarex.gamification.view.activity.gameplay.GamePlayActivity_MembersInjector;
import com.dorredor.android.sydarex.gamification.view.activity.gameplay.GamePlayPresenter;
import com.dorredor.android.sydarex.gamification.view.activity.gameplay.GamePlayPresenter_MembersInjector;
import com.dorredor.android.sydarex.gamification.view.interfaces.IMovementConstraintProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGamePlayComponent {
  private DaggerGamePlayComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider field is set once in initialize and is then only read by the inject methods.
   */
  private static final class GamePlayComponentImpl implements GamePlayComponent {
    private final GamePlayComponentImpl gamePlayComponentImpl = this;

    private Provider<GamePlayPresenter> gamePlayPresenterProvider;

    private Provider<GameControllerInterface> getGameControllerProvider;

    private Provider<Size> getGameViewSizeProvider;

    private Provider<IMovementConstraintProvider> gamePlayMovementContstrainProvider;

    private Provider<GameLogicEngine> gameLogicEngineProvider;

    private Provider<Context> contextProvider;

    private Provider<AccelerometerManager> accelerometerManagerProvider;

    private Provider<GameScene> gameSceneProvider;

    /**
     * Kept so that injection can ask for the game controller and repository on every call instead
     * of caching them here.
     */
    private final ApplicationComponent applicationComponent;

    private GamePlayComponentImpl(GamePlayModule gamePlayModuleParam, ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      initialize(gamePlayModuleParam, applicationComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GamePlayModule gamePlayModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // DoubleCheck memoizes the factory's first result, so every later get() on this component
      // returns the same presenter instance.
      this.gamePlayPresenterProvider = DoubleCheck.provider(GamePlayModule_GamePlayPresenterFactory.create(gamePlayModuleParam));
      // Not memoized: every get() asks the application component again, so whether the controller
      // is shared depends on that component.
      this.getGameControllerProvider = new GetGameControllerProvider(applicationComponentParam);
      // The order of these assignments matters. Each factory captures the current value of the
      // provider fields it is given, so a provider must be assigned before any line that passes it
      // on. Moving this line below the next would hand a null size provider to the constraint
      // factory.
      this.getGameViewSizeProvider = DoubleCheck.provider(GamePlayModule_GetGameViewSizeFactory.create(gamePlayModuleParam));
      this.gamePlayMovementContstrainProvider = DoubleCheck.provider(GamePlayModule_GamePlayMovementContstrainProviderFactory.create(gamePlayModuleParam, getGameViewSizeProvider));
      // Built from two providers assigned above, so the engine receives the same memoized
      // constraint object that other consumers get.
      this.gameLogicEngineProvider = DoubleCheck.provider(GamePlayModule_GameLogicEngineFactory.create(gamePlayModuleParam, getGameControllerProvider, gamePlayMovementContstrainProvider));
      this.contextProvider = DoubleCheck.provider(GamePlayModule_ContextFactory.create(gamePlayModuleParam));
      this.accelerometerManagerProvider = DoubleCheck.provider(GamePlayModule_AccelerometerManagerFactory.create(gamePlayModuleParam, contextProvider));
      // Shares getGameViewSizeProvider with the constraint provider, so the scene and the engine's
      // constraints see one Size instance.
      this.gameSceneProvider = DoubleCheck.provider(GamePlayModule_GameSceneFactory.create(gamePlayModuleParam, gameLogicEngineProvider, getGameViewSizeProvider));
    }

    @Override
    public void inject(GamePlayActivity activity) {
      injectGamePlayActivity(activity);
    }

    @Override
    public void inject(GamePlayPresenter presenter) {
      injectGamePlayPresenter(presenter);
    }

    /**
     * Each call fetches the memoized presenter, so injecting two activities from one component
     * gives both the same presenter.
     */
    private GamePlayActivity injectGamePlayActivity(GamePlayActivity instance) {
      GamePlayActivity_MembersInjector.injectGamePlayPresenter(instance, gamePlayPresenterProvider.get());
      return instance;
    }

    /**
     * The engine, accelerometer manager and scene come from memoized providers, while the
     * controller and repository are read from the application component on each call. A null from
     * either of those makes checkNotNullFromComponent throw instead of storing null.
     */
    private GamePlayPresenter injectGamePlayPresenter(GamePlayPresenter instance) {
      GamePlayPresenter_MembersInjector.injectGameLogicEngine(instance, gameLogicEngineProvider.get());
      GamePlayPresenter_MembersInjector.injectAccelerometerManager(instance, accelerometerManagerProvider.get());
      GamePlayPresenter_MembersInjector.injectGameController(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGameController()));
      GamePlayPresenter_MembersInjector.injectGameScene(instance, gameSceneProvider.get());
      GamePlayPresenter_MembersInjector.injectGameRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGameRepository()));
      return instance;
    }

    /**
     * Adapts the application component's controller getter to the Provider interface so the engine
     * factory can take it like any other dependency.
     */
    private static final class GetGameControllerProvider implements Provider<GameControllerInterface> {
      private final ApplicationComponent applicationComponent;

      GetGameControllerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public GameControllerInterface get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.getGameController());
      }
    }
  }

  /**
   * Both setters reject null at once, and build() throws if either one was never called, so every
   * component it creates has both a module and an application component.
   */
  public static final class Builder {
    private GamePlayModule gamePlayModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder gamePlayModule(GamePlayModule gamePlayModule) {
      this.gamePlayModule = Preconditions.checkNotNull(gamePlayModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public GamePlayComponent build() {
      Preconditions.checkBuilderRequirement(gamePlayModule, GamePlayModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new GamePlayComponentImpl(gamePlayModule, applicationComponent);
    }
  }
}
