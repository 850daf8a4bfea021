/*
 * Declares what a game welcome presenter must offer for a view type V. Every method returns void,
 * so any result has to reach the screen through that view.
 */
package com.dorredor.android.sydarex.ui.gamification.welcome;

import com.dorredor.android.sydarex.di.scope.PerActivity;
import com.dorredor.android.sydarex.ui.base.DDBasePresenterInterface;
import com.dorredor.android.sydarex.ui.base.DDBaseView;

@PerActivity
public interface GameWelcomePresenterInterface<V extends DDBaseView> extends DDBasePresenterInterface<V> {

    void getGameTurnsLeftCount();

    void onTermConditionClicked();

    void vibrate();

}
