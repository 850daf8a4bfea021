/*
 * Text view that applies a bundled font resource in its constructor; it is marked deprecated in
 * favour of the font-family attribute.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.dorredor.android.sydarex.R

@Deprecated("Instead use font-family attribute to set the font for a TextView")
class OlivierTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        // Runs for each constructor overload, so views inflated from XML and views created in code
        // get the same font.
        setCustomTypeface(FONT)
    }

    private companion object {

        @Deprecated("Instead use font-family attribute to set the font for a TextView")
        const val FONT = R.font.olivier
    }
}
