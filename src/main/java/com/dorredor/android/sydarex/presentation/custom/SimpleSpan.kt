/*
 * A metric-affecting span that changes neither drawing nor measurement, for subclasses to
 * override.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class SimpleSpan : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {}

    override fun updateMeasureState(textPaint: TextPaint) {}
}
