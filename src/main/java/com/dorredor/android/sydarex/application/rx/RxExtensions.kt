/*
 * Rx extension helpers. They run upstream work on the io scheduler and deliver results on the
 * Android main thread, optionally caching so later subscribers replay the result without
 * re-running the source. They also offer fire-and-forget subscriptions that drop both results and
 * errors.
 */
package com.dorredor.android.sydarex.application.rx

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.cacheAndThreadSafely(): Observable<T> = threadSafely().cache()

fun <T> Observable<T>.threadSafely(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

fun <T> Single<T>.cacheAndThreadSafely(): Single<T> = observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .cache()

fun Completable.cacheAndThreadSafely(): Completable = observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .cache()

fun Completable.threadSafely(): Completable = observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

/**
 * onErrorComplete turns any error into completion, so this argument-less subscribe never routes a
 * failure to RxJava's global error handler.
 */
fun Completable.subscribeIgnoreResult(): Disposable {
    return onErrorComplete().subscribe()
}

fun <T> Single<T>.subscribeIgnoreResult(): Disposable {
    return this.ignoreElement().subscribeIgnoreResult()
}

fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
