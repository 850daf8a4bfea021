package com.brabelia.mobilesdk.exts

import android.content.res.Resources

/** This many dp in pixels of the device's screen. */
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density
