/*
 * Draws a list label in the leading margin of the first line of the text it covers, and reports a
 * margin wide enough to hold it. As a MetricAffectingSpan it receives the display density from the
 * paint in updateMeasureState and updateDrawState. drawLeadingMargin measures the label and stores
 * its width plus the gap in measuredWidth, which getLeadingMargin adds to the fixed indent. Until
 * the first draw, measuredWidth is 0 and the margin holds only the indent.
 */
package com.brabelia.mobilesdk.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.LeadingMarginSpan
import android.text.style.MetricAffectingSpan

@Suppress("unused")
class BulletLeadingMarginSpan(val number: Int) : MetricAffectingSpan(), LeadingMarginSpan {

    /**
     * Both units are multiplied by density before use, so at density 2 the indent is 16 px and the
     * gap is 32 px.
     */
    private val indentUnit = 8.0f
    private val gapUnit = 16.0f

    /**
     * Stays 0 until one of the update callbacks runs, so indent and gap are 0 before then.
     */
    private var density = 0.0f
    private var measuredWidth = 0.0f

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout
    ) {
        // Only the line where the span begins gets a label, so wrapped lines of the same item are
        // indented but left blank.
        if ((text as Spanned).getSpanStart(this) == start) {
            val previousStyle = paint.style
            val previousTextSize = paint.textSize

            paint.style = Paint.Style.FILL

            val bulletText: String
            var firstVisibleCharPos = -1
            var finalTextSize = previousTextSize

            // if there is an absolute size span then apply it during bullet character measurement
            for (i in start until end) {
                // Skips the two characters that isVisibleChar rejects, so the label is sized by
                // the first character that is actually shown.
                if (isVisibleChar(text[i])) {
                    firstVisibleCharPos = i
                    break
                }
            }
            if (firstVisibleCharPos >= 0) {
                val absoluteSizeSpans =
                    text.getSpans(firstVisibleCharPos, firstVisibleCharPos, AbsoluteSizeSpan::class.java)
                if (absoluteSizeSpans.isNotEmpty()) {
                    // The last matching size span wins, and its size is treated as dip: a size of
                    // 14 at density 3 gives 42 px.
                    finalTextSize = absoluteSizeSpans[absoluteSizeSpans.size - 1].size * density
                }
            }
            paint.textSize = finalTextSize

            val gap = gapUnit * density

            // A positive number gives a label such as "3.", while 0 or a negative number gives the
            // bullet character.
            bulletText = if (number > 0) "$number." else "\u25CF"
            // Written here as a side effect and read by getLeadingMargin. At density 2 with a 20
            // px label, this is 20 + 32 = 52 and the margin becomes round(16 + 52) = 68.
            measuredWidth = paint.measureText(bulletText) + gap

            canvas.drawText(bulletText, x + gap, baseline.toFloat(), paint)
            // The paint is shared with the rest of the layout, so its style and size are put back
            // after drawing.
            paint.style = previousStyle
            paint.textSize = previousTextSize
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return Math.round(indentUnit * density + measuredWidth)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        density = textPaint.density
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        density = textPaint.density
    }

    private fun isVisibleChar(c: Char): Boolean {
        return (c != '\u200B' && c != '\uFEFF')
    }
}
