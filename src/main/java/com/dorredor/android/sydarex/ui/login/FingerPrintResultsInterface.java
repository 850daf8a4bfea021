/*
 * Declares callbacks to complete or cancel a fingerprint check and to reach a FragmentActivity.
 */
package com.dorredor.android.sydarex.ui.login;

import androidx.fragment.app.FragmentActivity;

public interface FingerPrintResultsInterface {
    void checkFingerprintAndComplete();

    void onCancel();

    FragmentActivity getFragmentActivity();
}
