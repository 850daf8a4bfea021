/*
 * Text view that passes the haptic_extra_bold font resource to setCustomTypeface when it is
 * created.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorredor.android.sydarex.R

/**
 * Deprecated: Instead use font-family attribute to set the font for a TextView
 */
@Deprecated(
    "Instead use font-family attribute to set the font for a TextView"
)
class HapticExtraBoldTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) :
        AppCompatTextView(context, attrs, defStyle) {

    init {
        // Runs in init, so every constructor overload applies the font once at creation, including
        // inflation from XML.
        setCustomTypeface(FONT)
    }

    private companion object {
        private const val FONT = R.font.haptic_extra_bold
    }
}
