/*
 * Property delegate that holds its value only weakly, so reads return null once the object has
 * been garbage-collected.
 */
package com.brabelia.mobilesdk.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakDelegate<T>(value: T) {

    private var referent = WeakReference(value)

    @Suppress("UNUSED_PARAMETER")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = referent.get()

    @Suppress("UNUSED_PARAMETER")
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Each set swaps in a new reference to the new value.
        referent = WeakReference(value)
    }
}
