@file:JvmName("ObservableExtensionsKt")

package com.dorredor.android.sydarex.domain.common

import com.dorredor.android.sydarex.domain.common.model.NullableValue
import io.reactivex.Observable

fun <T> Observable<T>.toDefaultNullObservable(): Observable<NullableValue<T>> {
    // Emits NullableValue(null) first, so subscribers get a value before upstream emits.
    return map<NullableValue<T>> { NullableValue(it) }.startWith(NullableValue(null))
}
