/*
 * Keeps a single Observable and at most one live subscription to it, passing items and errors to
 * the constructor's callbacks. The subscription starts out disposed, so the first resubscribe
 * subscribes; later calls subscribe again only after dispose, while clear also drops the stored
 * observable.
 */
package com.dorredor.android.sydarex.application.rx

import io.reactivex.Observable
import io.reactivex.disposables.Disposables

class ObservableSubscriber<ReturnType>(private val onNext: (ReturnType) -> Unit,
                                       private val onError: (Throwable) -> Unit = {}) : Subscriber<Observable<ReturnType>> {
    private var subscriber = Disposables.disposed()
    private var observable: Observable<ReturnType>? = null

    override fun subscribe(observer: Observable<ReturnType>, clearOnTerminate: Boolean) {
        // Make sure we only store one copy of the observable
        if (observable == null) {
            // With clearOnTerminate, completion or error calls clear, so a later subscribe stores
            // a fresh observable.
            observable = observer.doAfterTerminate { if (clearOnTerminate) clear() }
        }

        resubscribe()
    }

    override fun resubscribe() {
        if (subscriber.isDisposed) {
            observable?.let {
                subscriber = it.subscribe({ onNext(it) }, { onError(it) })
            }
        }
    }

    override fun dispose() = subscriber.dispose()
    override fun clear() {
        dispose()
        observable = null
    }
}
