/*
 * Base for fragments that delegate toasts, snack bars, errors, keyboard and connectivity queries
 * to the hosting DDBaseActivity, and that show or hide an offline banner while resumed. onAttach
 * stores the host and notifies it, onDetach clears it, and delegating methods skip the call when
 * it is null. Between onResume and onPause a connectivity receiver is registered on the activity.
 * On each broadcast it picks the banner layout by the concrete fragment type and shows it when the
 * device has no internet. Subclasses set up views in setUp and can register an Unbinder that is
 * released in onDestroy.
 */
package com.dorredor.android.sydarex.ui.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.dorredor.android.sydarex.SydarexApp;
import com.dorredor.android.sydarex.R;
import com.dorredor.android.sydarex.data.network.model.ErrorInfo;
import com.dorredor.android.sydarex.dd.component.DDConnectivityStatus;
import com.dorredor.android.sydarex.di.component.ActivityComponent;
import com.dorredor.android.sydarex.presentation.transactions.TransactionHistoryFragment;
import com.dorredor.android.sydarex.ui.home.HomeFragment;
import com.dorredor.android.sydarex.utils.DialogUtils;

public abstract class DDBaseFragment extends Fragment implements DDBaseView {

    private DDBaseActivity mActivity;
    private Unbinder mUnBinder;

    private ProgressDialog mProgressDialog;

    /**
     * Handles connectivity broadcasts. Only TransactionHistoryFragment and HomeFragment have a
     * banner; for any other subclass noInternetLayout stays null and nothing changes on screen.
     * Example: a HomeFragment that has lost its connection first hides noInternetView, then the
     * status check fails and the same view is made visible again.
     */
    private BroadcastReceiver networkStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The banner is looked up among the activity's views, so the whole update is skipped
            // when the fragment has no activity.
            if (getActivity() != null) {
                LinearLayout noInternetLayout = null;
                if (DDBaseFragment.this instanceof TransactionHistoryFragment) {
                    noInternetLayout = getActivity().findViewById(R.id.noInternetViewTransactionHistory);
                } else if (DDBaseFragment.this instanceof HomeFragment) {
                    noInternetLayout = getActivity().findViewById(R.id.noInternetView);
                    noInternetLayout.setVisibility(View.GONE);
                }
                // Connectivity is checked through the application instance rather than the
                // broadcast intent, so the banner follows the state at the moment of handling.
                if (!DDConnectivityStatus.isConnectedToInternet(SydarexApp.Companion.getInstance())) {
                    if (noInternetLayout != null) {
                        noInternetLayout.setVisibility(View.VISIBLE);
                        final LinearLayout touchLayout = noInternetLayout;
                        // Swallow touches so the content below the offline view can't be used
                        noInternetLayout.setOnTouchListener((view, event) -> {
                            // Asks the parent not to intercept, so enclosing containers don't take
                            // the gesture away from the banner.
                            touchLayout.getParent().requestDisallowInterceptTouchEvent(true);
                            return true;
                        });
                    }
                } else {
                    if (noInternetLayout != null) {
                        noInternetLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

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
        hideLoading();
        mProgressDialog = DialogUtils.showLoadingDialog(getContext());
    }

    @Override
    public boolean isLoading() {
        // False when no dialog was ever shown.
        return mProgressDialog != null ? mProgressDialog.isShowing() : false;

    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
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
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (getActivity() != null) {
                // unregisterReceiver throws when the receiver is not registered, for instance if
                // onResume ran without an activity; that exception is ignored here.
                getActivity().unregisterReceiver(networkStatusReceiver);
            }
        } catch (Exception e) {
            // receiver was not registered
        }
    }

    /**
     * Casts the activity to DDBaseActivity, so the fragment must be attached to that kind of host.
     */
    public void updateFragment(DDBaseFragment fragment, String fragmentTag) {
        ((DDBaseActivity) getActivity()).attachFragment(fragment, fragmentTag);
    }

    /**
     * Does nothing here; a subclass can override it for back handling.
     */
    public void onBackClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause: registering on each resume and removing on each pause keeps the
        // receiver active only while the fragment is resumed.
        if (getActivity() != null)
            getActivity().registerReceiver(networkStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }
    /**
     * Methods a host can implement to hear about fragment attach and detach; detach carries the
     * fragment's tag.
     */
    public interface Callback {

        void onFragmentAttached();

        void onFragmentDetached(String tag);
    }
}
