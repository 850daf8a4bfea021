/*
 * Contract for presenters bound to a DDBaseView between onAttach and onDetach.
 */
package com.dorredor.android.sydarex.ui.base;

public interface DDBasePresenterInterface<V extends DDBaseView> {
    void onAttach(V mvpView);

    void onDetach();
}
