package com.dorredor.android.sydarex.gamification.di;

import com.dorredor.android.sydarex.di.component.ApplicationComponent;
import com.dorredor.android.sydarex.gamification.view.activity.gameplay.GamePlayActivity;
import com.dorredor.android.sydarex.gamification.view.activity.gameplay.GamePlayPresenter;

import dagger.Component;

/**
 * A dagger component for the game play scope.
 * This is a dependent component that relies on the application component.
 */
@SingleGamePlayScope
@Component(modules = GamePlayModule.class,
        dependencies = ApplicationComponent.class)
public interface GamePlayComponent {

    /**
     * Fills the activity's fields. Every call on one component hands over the same presenter
     * instance.
     */
    void inject(GamePlayActivity gamePlayActivity);

    /**
     * This must be called separately on the presenter. Injecting the activity does not fill the
     * presenter's fields.
     */
    void inject(GamePlayPresenter gamePlayPresenter);

}
