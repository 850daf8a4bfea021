/*
 * Text view that, at construction, passes the druktextwide_bold_italic font resource to
 * setCustomTypeface. Every @JvmOverloads constructor, including the one used for XML inflation,
 * goes through this init.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.FontRes
import androidx.appcompat.widget.AppCompatTextView
import com.dorredor.android.sydarex.R

/**
 * [AppCompatTextView] with custom bold italic font [DrukTextWide].
 */
class DrukTextWideBoldItalicTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        setCustomTypeface(FONT)
    }

    private companion object {
        @FontRes
        const val FONT: Int = R.font.druktextwide_bold_italic
    }
}
