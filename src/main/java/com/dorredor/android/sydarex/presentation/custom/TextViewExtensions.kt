/*
 * Applies a font resource as a TextView's typeface, loading it synchronously through
 * ResourcesCompat.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

fun TextView.setCustomTypeface(@FontRes font: Int) {
    setTypeface(ResourcesCompat.getFont(context, font))
}
