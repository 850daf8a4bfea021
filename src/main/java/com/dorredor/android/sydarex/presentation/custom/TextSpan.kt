/*
 * Pairs a substring of the displayed text with the span to apply to it.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.text.style.UpdateAppearance

data class TextSpan(
    val subSequence: String,
    val span: UpdateAppearance
)
