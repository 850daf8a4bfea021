/*
 * Shows a fingerprint prompt and relays its outcome to a callback set by the caller. onCreateView
 * builds the view, records an authentication-requested analytics event, wires the back key and
 * buttons, and creates a FingerprintUiUtils helper with this fragment as its listener. onResume
 * starts that helper with the crypto object set beforehand, and onPause stops it. The fragment
 * dismisses itself and forwards success at once, but forwards an error only on the third one.
 */
package com.dorredor.android.sydarex.ui.authentication;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorredor.android.sydarex.R;
import com.dorredor.android.sydarex.data.analytics.AnalyticType;
import com.dorredor.android.sydarex.data.analytics.AnalyticsManager;
import com.dorredor.android.sydarex.presentation.authentication.FingerprintVerifyActivity;
import com.dorredor.android.sydarex.utils.FingerprintUiUtils;

import java.util.HashMap;

import timber.log.Timber;

/**
 * fingerprint auth dialog
 *
 */
public class FingerprintVerifyDialogFragment extends DialogFragment implements FingerprintUiUtils.Callback {
    private FingerprintManager.CryptoObject mCryptoObject;
    /**
     * FingerprintVerifyDialogFragment error count
     */
    private int errorCount = 0;

    /**
     * Receives this dialog's results; every use checks it for null, so with no callback set the
     * events are simply dropped.
     */
    private FingerprintUiUtils.Callback fingerprintUiUtilsCallback;
    private FingerprintUiUtils mFingerprintUiHelper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the crypto object, callback and error count across
        // configuration changes, while the view and helper are rebuilt.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.fingerprint_verify_dialog_container, container, false);
        // getDialog() is null when the fragment is not shown as a dialog; any exception from this
        // setup is logged and the view is still returned.
        try {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        } catch (Exception e) {
            Timber.e(e, "Fingerprint dialog error");
        }
        // Focus lets the key listener below receive the back key, which is consumed and reported
        // as a cancel but does not dismiss the dialog.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener((v1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (this.fingerprintUiUtilsCallback != null) {
                    this.fingerprintUiUtilsCallback.onCancel();
                }
                return true;
            }

            return false;
        });

        String eventName = AnalyticType.AUTHENTICATE.getValue();
        HashMap<String, String> attributesMap = new HashMap<>();
        attributesMap.put("fbapp.event.authenticationRequested", "1");
        attributesMap.put("fbapp.dim.authenticationType", "touchID");
        AnalyticsManager.registerAnalyticState(eventName, attributesMap, null);

        v.findViewById(R.id.cancel_button).setOnClickListener(v1 -> {
            dismiss();
            if (this.fingerprintUiUtilsCallback != null) {
                this.fingerprintUiUtilsCallback.onCancel();
            }
        });

        Button passcodeButton = (Button) v.findViewById(R.id.passcode_button);
        // The callback hears of the fallback only when the host is FingerprintVerifyActivity; in
        // any other host the button is hidden below.
        passcodeButton.setOnClickListener(v1 -> {
            dismiss();
            if (getActivity() instanceof FingerprintVerifyActivity) {
                if (this.fingerprintUiUtilsCallback != null) {
                    this.fingerprintUiUtilsCallback.onFallbackAuthorizationChosen();
                }
            }
        });
        if (getActivity() instanceof FingerprintVerifyActivity) {
            passcodeButton.setText(R.string.use_another_method);
        } else {
            passcodeButton.setVisibility(View.GONE);
        }
        // Prepare Fingerprint and register a listener to give the user some feedback
        mFingerprintUiHelper = new FingerprintUiUtils(
                getContext().getSystemService(FingerprintManager.class),
                (ImageView) v.findViewById(R.id.fingerprint_icon),
                (TextView) v.findViewById(R.id.fingerprint_status),
                this
        );

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onCreateView having created the helper; setCryptoObject must be called before
        // resume for its object to be used.
        mFingerprintUiHelper.startListening(getActivity(), mCryptoObject);
    }

    @Override
    public void onPause() {
        super.onPause();
        mFingerprintUiHelper.stopListening();
    }

    /**
     * set crypto object for Fingerprint manager
     *
     * @param cryptoObject
     */
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        mCryptoObject = cryptoObject;
    }

    @Override
    public void onAuthenticated() {
        dismiss();
        if (this.fingerprintUiUtilsCallback != null) {
            this.fingerprintUiUtilsCallback.onAuthenticated();
        }
    }

    @Override
    public void onError() {
        errorCount++;
        // Equality check: errors one and two are only counted, the third dismisses and forwards
        // onError, and a fourth or later does nothing.
        if (errorCount == 3) {
            dismiss();
            if (this.fingerprintUiUtilsCallback != null) {
                this.fingerprintUiUtilsCallback.onError();
            }
        }
    }

    /**
     * Cancel and fallback reach the outer callback only from this fragment's own controls, so
     * these helper events are no-ops.
     */
    @Override
    public void onCancel() {
        // ignore
    }

    @Override
    public void onFallbackAuthorizationChosen() {
        // ignore
    }

    public void setFingerprintUiUtilsCallback(FingerprintUiUtils.Callback fingerprintUiUtilsCallback) {
        this.fingerprintUiUtilsCallback = fingerprintUiUtilsCallback;
    }
}
