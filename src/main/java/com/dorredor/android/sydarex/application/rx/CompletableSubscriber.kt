/*
 * Wraps one Completable so its subscription can be dropped and restarted. subscribe stores the
 * source once, with a hook that can call clear after it ends, and resubscribe attaches the stored
 * callbacks only when no subscription is live.
 */
package com.dorredor.android.sydarex.application.rx

import io.reactivex.Completable
import io.reactivex.disposables.Disposables

class CompletableSubscriber(private val onComplete: () -> Unit,
                            private val onError: (Throwable) -> Unit) : Subscriber<Completable> {
    /**
     * Starts out disposed so the first resubscribe call really subscribes.
     */
    private var subscriber = Disposables.disposed()
    private var completable: Completable? = null

    override fun subscribe(observer: Completable, clearOnTerminate: Boolean) {
        // Make sure we only store one copy of the completable
        if (completable == null) {
            completable = observer.doAfterTerminate { if (clearOnTerminate) clear() }
        }

        resubscribe()
    }

    override fun resubscribe() {
        if (subscriber.isDisposed) {
            completable?.let {
                subscriber = it.subscribe({ onComplete() }, { onError(it) })
            }
        }
    }

    override fun dispose() = subscriber.dispose()
    override fun clear() {
        dispose()
        completable = null
    }
}
