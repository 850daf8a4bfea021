package com.dorredor.android.sydarex.ui.base

import com.dorredor.android.sydarex.utils.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Holds the attached view between onAttach and onDetach; view is null outside that span.
 */
open class DDBasePresenter<V : DDBaseView> @Inject constructor(
    protected val schedulerProvider: SchedulerProvider,
    protected val compositeDisposable: CompositeDisposable
) : DDBasePresenterInterface<V> {

    var view: V? = null
        private set

    override fun onAttach(mvpView: V) {
        view = mvpView
    }

    /**
     * Drops the subscriptions made for the view, then the view.
     */
    override fun onDetach() {
        compositeDisposable.clear()
        view = null
    }
}
