/*
 * Callbacks a presenter uses to show turns left, report the game disabled, or open a Uri.
 */
package com.dorredor.android.sydarex.ui.gamification.welcome;

import android.net.Uri;

import com.dorredor.android.sydarex.ui.base.DDBaseView;

public interface GameWelcomeView extends DDBaseView {

    void initTurnLeftSection(int turnLeftCount);

    void onGameDisabled();

    void navigateToUri(Uri uri);

}
