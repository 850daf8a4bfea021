/*
 * Declares the per-activity bindings: the hosting AppCompatActivity, exposed both as itself and as
 * an @ActivityContext Context, plus helper objects and the game presenters. Helpers such as
 * CompositeDisposable, AppSchedulerProvider and ShakeDetector are built with new on each call. The
 * presenter methods carry @PerActivity and simply return the concrete presenter they receive,
 * binding it to its interface type. The ShakeDetector takes the @ActivityContext Context, so it
 * depends on the activity passed to the constructor.
 */
package com.dorredor.android.sydarex.di.module;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.dorredor.android.sydarex.di.qualifiers.ActivityContext;
import com.dorredor.android.sydarex.di.scope.PerActivity;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.gamification.common.ShakeDetector;
import com.dorredor.android.sydarex.gamification.view.activity.GameSuccessPresenter;
import com.dorredor.android.sydarex.gamification.view.activity.GameSuccessPresenterInterface;
import com.dorredor.android.sydarex.gamification.view.activity.GameSuccessView;
import com.dorredor.android.sydarex.gamification.view.activity.gamefailed.FailedGamePresenter;
import com.dorredor.android.sydarex.gamification.view.interfaces.IFailedGamePresenter;
import com.dorredor.android.sydarex.ui.base.DDBasePresenter;
import com.dorredor.android.sydarex.ui.base.DDBasePresenterInterface;
import com.dorredor.android.sydarex.ui.base.DDBaseView;
import com.dorredor.android.sydarex.ui.gamification.instructions.GameInstructionPresenterInterface;
import com.dorredor.android.sydarex.ui.gamification.instructions.GameInstructionsPresenter;
import com.dorredor.android.sydarex.ui.gamification.prepare.GamePreparationPresenter;
import com.dorredor.android.sydarex.ui.gamification.prepare.GamePreparationPresenterInterface;
import com.dorredor.android.sydarex.ui.gamification.prepare.GamePreparationView;
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationPresenter;
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationPresenterInterface;
import com.dorredor.android.sydarex.ui.gamification.prepare.GameSessionPreparationView;
import com.dorredor.android.sydarex.ui.gamification.welcome.GameWelcomePresenter;
import com.dorredor.android.sydarex.ui.gamification.welcome.GameWelcomePresenterInterface;
import com.dorredor.android.sydarex.ui.gamification.welcome.GameWelcomeView;
import com.dorredor.android.sydarex.utils.AppSchedulerProvider;
import com.dorredor.android.sydarex.utils.SchedulerProvider;

import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

@dagger.Module
public class ActivityModule {

    /**
     * Set only by the one-argument constructor and read by provideContext and provideActivity.
     */
    private AppCompatActivity mActivity;

    public ActivityModule(AppCompatActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Leaves mActivity null, so provideContext and provideActivity then return null.
     */
    public ActivityModule() {

    }

    @ActivityContext
    @Provides
    Context provideContext() {
        return mActivity;
    }

    @Provides
    AppCompatActivity provideActivity() {
        return mActivity;
    }

    /**
     * Each call returns a new CompositeDisposable, since this method has no scope annotation.
     */
    @Provides
    CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Provides
    SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    @Provides
    ShakeDetector provideShakeDetector(@ActivityContext Context context) {
        return new ShakeDetector(context);
    }

    @PerActivity
    @Provides
    IFailedGamePresenter failedGamePresenter(GameControllerInterface gameController) {
        return new FailedGamePresenter(gameController);
    }

    /**
     * Binds the concrete DDBasePresenter to its interface by returning the received object
     * unchanged, and the presenter itself comes from elsewhere in the graph.
     */
    @PerActivity
    @Provides
    DDBasePresenterInterface<DDBaseView> provideDeepLinkPresenter(DDBasePresenter<DDBaseView> deepLinkPresenter) {
        return deepLinkPresenter;
    }

    @PerActivity
    @Provides
    GameInstructionPresenterInterface<DDBaseView> provideGameInstructionPresenter(GameInstructionsPresenter<DDBaseView> instructionsPresenter) {
        return instructionsPresenter;
    }

    @PerActivity
    @Provides
    GamePreparationPresenterInterface<GamePreparationView> provideGamePreparationPresenter(GamePreparationPresenter<GamePreparationView> preparationPresenter) {
        return preparationPresenter;
    }

    @PerActivity
    @Provides
    GameSessionPreparationPresenterInterface<GameSessionPreparationView> provideGameSessionPreparationPresenter(GameSessionPreparationPresenter<GameSessionPreparationView> sessionPreparationPresenter) {
        return sessionPreparationPresenter;
    }

    @PerActivity
    @Provides
    GameSuccessPresenterInterface<GameSuccessView> provideGameSuccessPresenterInterface(GameSuccessPresenter<GameSuccessView> gameSuccessPresenter) {
        return gameSuccessPresenter;
    }

    @PerActivity
    @Provides
    GameWelcomePresenterInterface<GameWelcomeView> provideGameWelcomePresenter(GameWelcomePresenter<GameWelcomeView> sessionPreparationPresenter) {
        return sessionPreparationPresenter;
    }
}
