/*
 * Renders the card repository's barcode into a bitmap held by a singleton.
 * createBarcodeOffMainThread subscribes to a one-item Observable: onNext draws into a private
 * holder, and onComplete copies it to barcodeBitmap, the only value readers see.
 */
package com.dorredor.android.sydarex.utils

import android.graphics.Bitmap
import com.dorredor.android.sydarex.SydarexApp
import com.google.zxing.WriterException
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import timber.log.Timber

object DataFormatHelper {
    private var imageBitmap: Bitmap? = null
    var barcodeBitmap: Bitmap? = null
        private set
    private val bitmap = arrayOfNulls<Bitmap>(1)

    fun createBarcodeOffMainThread(width: Int, height: Int) {
        val barCode = SydarexApp.getInstance()!!.component.cardRepository.barCode

        CompositeDisposable().add(Observable.defer { Observable.just(bitmap) }.subscribeWith(object : DisposableObserver<Array<Bitmap?>>() {
            override fun onNext(bitmap: Array<Bitmap?>) {
                try {
                    // A null barcode stores null; if WriterException is thrown, the previous image
                    // is kept and published again.
                    imageBitmap = barCode?.let { BarcodeHelper.getBarcodeBitmap(it, height = height, width = width) }
                } catch (e: WriterException) {
                    Timber.e(e)
                }
            }

            override fun onError(e: Throwable) {
                Timber.e(e)
            }

            override fun onComplete() {
                barcodeBitmap = imageBitmap
            }
        })
        )
    }
}
