package com.dorredor.android.sydarex.application.rx

/**
 * The type parameter is the stream type itself. Implementations hold at most one stored stream,
 * and later ones are dropped until clear().
 */
interface Subscriber<Observable> {
    /**
     * Subscribe to the observable using the given function. This class supports only
     * subscribing to a single Observable at a time.
     * @param observer The observable to subscribe to
     * @param clearOnTerminate true the subscription be cleared when it's completed or errors
     */
    fun subscribe(observer: Observable, clearOnTerminate : Boolean = true)

    /**
     * Resubscribe to the observable using the given functions. This class only supports
     * subscribing to a single Observable at a time.
     */
    fun resubscribe()

    /**
     * Dispose of the underlying subscriber BUT NOT THE CACHED SINGLE
     */
    fun dispose()

    /**
     * Disposes of the underlying subscriber AND clears the cached Single.
     */
    fun clear()
}
