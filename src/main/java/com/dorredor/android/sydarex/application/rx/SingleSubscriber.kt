/*
 * Wraps one Single so its subscription can be dropped and restarted. subscribe stores the source
 * once, with a hook that can call clear after it ends, and resubscribe attaches onSuccess and
 * onError only when no subscription is live.
 */
package com.dorredor.android.sydarex.application.rx

import io.reactivex.Single
import io.reactivex.disposables.Disposables

class SingleSubscriber<ReturnType>(private val onSuccess: (ReturnType) -> Unit,
                                   private val onError: (Throwable) -> Unit) : Subscriber<Single<ReturnType>> {
    /**
     * Starts out disposed so the first resubscribe call really subscribes.
     */
    private var subscriber = Disposables.disposed()
    private var single: Single<ReturnType>? = null

    override fun subscribe(observer: Single<ReturnType>, clearOnTerminate: Boolean) {
        // Make sure we only store one copy of the single
        if (single == null) {
            single = observer.doAfterTerminate { if (clearOnTerminate) clear() }
        }

        resubscribe()
    }

    override fun resubscribe() {
        if (subscriber.isDisposed) {
            single?.let {
                subscriber = it.subscribe({ onSuccess(it) }, { onError(it) })
            }
        }
    }

    override fun dispose() = subscriber.dispose()
    override fun clear() {
        dispose()
        single = null
    }
}
