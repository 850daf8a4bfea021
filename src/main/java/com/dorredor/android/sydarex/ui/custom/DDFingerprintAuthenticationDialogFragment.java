/*
 * Runs a fingerprint scan that switches fingerprint sign-in on, then leads to a closing passcode
 * dialog. onCreateView builds the view, injects the AccessRepository and creates the
 * FingerprintUiUtils helper. The helper listens between onResume and onPause, using the crypto
 * object set beforehand. Success enables fingerprint in the repository, while the third error or
 * the cancel button leave it off. Each of these three paths dismisses the dialog and calls
 * DialogUtils.showPasscodeDialogAndDone with its own message.
 */
package com.dorredor.android.sydarex.ui.custom;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorredor.android.sydarex.SydarexApp;
import com.dorredor.android.sydarex.R;
import com.dorredor.android.sydarex.domain.access.AccessRepository;
import com.dorredor.android.sydarex.utils.DialogUtils;
import com.dorredor.android.sydarex.utils.FingerprintUiUtils;

import javax.inject.Inject;

/**
 * fingerprint auth dialog for setting fingerprint
 *
 */
public class DDFingerprintAuthenticationDialogFragment extends DialogFragment implements FingerprintUiUtils.Callback {
    public static final String DEFAULT_KEY_NAME = "default_key";
    private final Activity mDdBaseFragment;
    /**
     * Passed on to showPasscodeDialogAndDone after success or the third error.
     */
    private boolean isPasscodeDoneFragment;
    private FingerprintUiUtils mFingerprintUiHelper;

    /**
     * FingerprintAuthenticationDialogFragment error count
     */
    private int errorCount = 0;

    private FingerprintManager.CryptoObject mCryptoObject;

    @Inject
    AccessRepository accessRepository;

    public DDFingerprintAuthenticationDialogFragment(
            Activity mDdBaseFragment, boolean callback
    ) {
        super();
        this.mDdBaseFragment = mDdBaseFragment;
        isPasscodeDoneFragment = callback;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);
        // Injection happens here, before onResume starts the helper, so accessRepository is set by
        // the time onAuthenticated uses it.
        SydarexApp.Companion.getInstance().getComponent().inject(this);
        try {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            // setCancelable is not called, so the back key can still close this dialog, and no
            // follow-up dialog is shown then.
            getDialog().setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            Log.e("exception in auth", e.getMessage());
        }

        v.findViewById(R.id.cancel_button).setOnClickListener(v1 -> {
            dismiss();
            // Cancelling skips the setup and always passes true, whatever isPasscodeDoneFragment
            // holds.
            DialogUtils.showPasscodeDialogAndDone(getString(R.string.passcode_update_later), requireActivity(), true);
        });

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
        // Fingerprint is enabled before dismissing, so the setting is stored even if the following
        // dialog call fails.
        accessRepository.enableFingerprint();
        dismiss();
        DialogUtils.showPasscodeDialogAndDone(getString(R.string.fingerprint_done), requireActivity(), isPasscodeDoneFragment);
    }

    @Override
    public void onError() {
        errorCount++;
        // Equality check: errors one and two are only counted, the third dismisses and shows the
        // set-later message, and later errors do nothing.
        if (errorCount == 3) {
            dismiss();
            DialogUtils.showPasscodeDialogAndDone(getString(R.string.fingerprint_error_set_later), requireActivity(), isPasscodeDoneFragment);
        }
    }

    /**
     * Cancel and fallback from the helper have no effect in this setup flow; only the cancel
     * button leaves it early.
     */
    @Override
    public void onCancel() {
        // ignore
    }

    @Override
    public void onFallbackAuthorizationChosen() {
        // ignore
    }
}
