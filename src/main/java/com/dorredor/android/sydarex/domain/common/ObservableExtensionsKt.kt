@file:JvmName("ObservableExtensionsKt")

package com.dorredor.android.sydarex.domain.common

import com.dorredor.android.sydarex.domain.common.model.Model
import io.reactivex.Observable

fun <T> Observable<T>.toDefaultNullObservable(): Observable<Model<T?>> {
    // Emits Model(null) first, so subscribers get a value before upstream emits.
    return map<Model<T?>> { Model(it) }.startWith(Model(null))
}
