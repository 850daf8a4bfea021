/*
 * Declares the calls a presenter can make on its screen: loading state, error display, toasts and
 * snack bars by String or int message, keyboard control and a network check.
 */
package com.dorredor.android.sydarex.ui.base;

import android.view.View;

import com.dorredor.android.sydarex.data.network.model.ErrorInfo;

public interface DDBaseView {

    void showLoading();

    void hideLoading();

    void onError(ErrorInfo errorMessage);

    void showToast(String message);

    void showToast(int message);

    void showSnackBar(String message);

    void showSnackBar(int message);

    boolean isNetworkConnected();

    void hideKeyboard();

    void showKeyboard(View view);

    boolean isLoading();
}
