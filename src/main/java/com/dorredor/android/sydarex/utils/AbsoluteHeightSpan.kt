package com.dorredor.android.sydarex.utils

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * Gives every line of the spanned text the given height in pixels, the extra or missing space
 * taken from the descent.
 */
class AbsoluteHeightSpan(private val height: Int) : LineHeightSpan {

    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
        fm.descent = fm.ascent + height
        fm.bottom = fm.descent
    }
}
