package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The dots LoadingButton shows in place of its label while loading. It takes the button's
 * attributes, so the dots share the label's text colour and size.
 */
class LoadingDots @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        gravity = Gravity.CENTER
        text = DOTS
    }

    private companion object {
        const val DOTS = "\u2022 \u2022 \u2022"
    }
}
