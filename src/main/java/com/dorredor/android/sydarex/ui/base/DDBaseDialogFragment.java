/*
 * Base for dialog fragments that route user feedback through the hosting DDBaseActivity. onAttach
 * records the host when it is a DDBaseActivity and tells it a fragment attached. onDetach clears
 * that reference, and every delegating method checks it for null, so calls made while detached do
 * nothing or return false or null. Subclasses build their UI in setUp, which runs from
 * onViewCreated, and may register a Butter Knife Unbinder that is released in onDestroy.
 */
package com.dorredor.android.sydarex.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.Unbinder;

import com.dorredor.android.sydarex.data.network.model.ErrorInfo;
import com.dorredor.android.sydarex.di.component.ActivityComponent;
import com.dorredor.android.sydarex.utils.DialogUtils;

public abstract class DDBaseDialogFragment extends DialogFragment implements DDBaseView {
    /**
     * Null before attach, after detach, and whenever the host is not a DDBaseActivity.
     */
    private DDBaseActivity mActivity;
    private ProgressDialog mProgressDialog;
    private Unbinder mUnBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp(view);
    }

    protected abstract void setUp(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DDBaseActivity) {
            DDBaseActivity activity = (DDBaseActivity) context;
            mActivity = activity;
            activity.onFragmentAttached();
        }
    }

    @Override
    public void showLoading() {
        // Cancels any visible dialog first so repeated calls don't stack dialogs; the old
        // reference is then overwritten.
        hideLoading();
        mProgressDialog = DialogUtils.showLoadingDialog(getContext());
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // The field is not cleared, so isLoading depends on isShowing turning false once the
            // dialog is cancelled.
            mProgressDialog.cancel();
        }
    }

    @Override
    public boolean isLoading() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    @Override
    public void onError(ErrorInfo error) {
        if (mActivity != null) {
            mActivity.onError(error);
        }
    }

    @Override
    public void showToast(String message) {
        if (mActivity != null) {
            mActivity.showToast(message);
        }
    }

    @Override
    public void showToast(int messageId) {
        if (mActivity != null) {
            mActivity.showToast(messageId);
        }
    }

    @Override
    public void showSnackBar(String message) {
        if (mActivity != null) {
            mActivity.showSnackBar(message);
        }
    }

    @Override
    public void showSnackBar(int messageId) {
        if (mActivity != null) {
            mActivity.showSnackBar(messageId);
        }
    }

    @Override
    public boolean isNetworkConnected() {
        // Returns false instead of failing when no host activity is attached.
        return mActivity != null && mActivity.isNetworkConnected();
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void hideKeyboard() {
        if (mActivity != null) {
            mActivity.hideKeyboard();
        }
    }

    @Override
    public void showKeyboard(View view) {
        if (mActivity != null) {
            mActivity.showKeyboard(view);
        }
    }

    public ActivityComponent getActivityComponent() {
        if (mActivity != null) {
            return mActivity.getActivityComponent();
        }
        return null;
    }

    /**
     * Does the same host capture as onAttach, for code paths that hold a Context some other way.
     * Calling both would notify the activity twice.
     */
    protected void onAttachToContext(Context context) {
        if (context instanceof DDBaseActivity) {
            DDBaseActivity activity = (DDBaseActivity) context;
            mActivity = activity;
            activity.onFragmentAttached();
        }
    }

    public DDBaseActivity getBaseActivity() {
        return mActivity;
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    @Override
    public void onDestroy() {
        if (mUnBinder != null) {
            // Releases view bindings before destruction; nothing happens if setUnBinder was never
            // called.
            mUnBinder.unbind();
        }
        super.onDestroy();
    }
}
