/*
 * Single callback contract, onWelcomeCardGotItClicked, taking no arguments and returning nothing.
 */
package com.dorredor.android.sydarex.ui.home;

public interface WelcomeGreetingInterface {
    void onWelcomeCardGotItClicked();
}
