/*
 * Converts Int sizes using the system-wide display density, truncating toward zero.
 */
package com.dorredor.android.sydarex.domain.extensions

import android.content.res.Resources

/**
 * Divides by density: at density 2.0, 30.dp is 15.
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Multiplies by density: at density 1.5, 15.px is 22, because 22.5 is truncated.
 */
val Int.px: Int
    get() = (this * (Resources.getSystem().displayMetrics.density)).toInt()
