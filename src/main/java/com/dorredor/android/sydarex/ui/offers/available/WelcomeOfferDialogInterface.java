/*
 * Callback that the welcome offer success dialog calls when its done button is tapped.
 */
package com.dorredor.android.sydarex.ui.offers.available;

public interface WelcomeOfferDialogInterface {
    void onDialogClosed();
}
