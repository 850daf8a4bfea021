/*
 * Declares one operation that starts fingerprint settings and reports back through a
 * FingerPrintResultsInterface.
 */
package com.dorredor.android.sydarex.ui.login;

public interface FingerPrintsSettingsInterface {

    void startFingerprintSettings(FingerPrintResultsInterface fingerPrintResultsInterface);
}
