/*
 * A text view that applies caller-supplied spans to the first occurrence of each listed substring
 * and turns on link-style touch handling so clickable spans react.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class SpannableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    // sets text with the given spans applied
    fun setTextSpans(entireText: String, textSpans: List<TextSpan>) {
        // Without LinkMovementMethod, ClickableSpans are drawn but ignore taps.
        movementMethod = LinkMovementMethod.getInstance()
        setText(buildCustomisedText(entireText, textSpans), TextView.BufferType.SPANNABLE)
    }

    private fun buildCustomisedText(
        entireText: String,
        textSpans: List<TextSpan>
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(entireText)
        for (span in textSpans) {
            // Only the first match is styled: for the text "Read terms" and the subsequence
            // "terms", indexOf gives 5 and the span covers 5 to 10. Substrings that are not found
            // are skipped.
            val startIndexOfClickedText: Int =
                entireText.indexOf(span.subSequence)
            if (startIndexOfClickedText != -1) {
                val endIndexOfClickedText = startIndexOfClickedText + span.subSequence.length
                builder.setSpan(
                    span.span,
                    startIndexOfClickedText,
                    endIndexOfClickedText,
                    FLAG_VALUE
                )
            }
        }
        return builder
    }

    private companion object {
        const val FLAG_VALUE = 0
    }
}
