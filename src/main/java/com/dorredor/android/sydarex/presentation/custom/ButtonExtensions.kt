/*
 * Adds a Button helper that loads a font resource and applies it as the typeface.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.widget.Button
import androidx.core.content.res.ResourcesCompat

fun Button.setCustomTypeface(font: Int) {
    typeface = ResourcesCompat.getFont(context, font)
}
