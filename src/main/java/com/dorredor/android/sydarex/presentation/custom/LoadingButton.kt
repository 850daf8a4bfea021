/*
 * Stacks a Button and a LoadingDots view inside a LinearLayout, both filling it, and swaps their
 * visibility so only one shows at a time. The same attrs and defStyle go to both children and to
 * this layout. init then reads text, font and size from the LoadingButton styleable into the inner
 * button.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.dorredor.android.sydarex.R

/**
 * The button that allows replacing the button text with a loading indicator.
 */
class LoadingButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    // Receives the same XML attributes as the outer layout, so styling on the tag also applies to
    // the button itself.
    private val button: Button = Button(context, attrs, defStyle).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        val buttonSpacing = context.resources.getDimensionPixelSize(R.dimen.button_spacing)
        setPadding(buttonSpacing, 0, buttonSpacing, 0)
    }

    private val loadingDots: LoadingDots = LoadingDots(context, attrs, defStyle).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        visibility = View.GONE
    }

    init {
        // Fixed height from a dimension resource and a width that wraps the content, but never
        // narrower than the minimum width set next.
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            context.resources.getDimensionPixelSize(R.dimen.offer_tile_button_height)
        )

        minimumWidth = context.resources.getDimensionPixelSize(R.dimen.offer_tile_button_width)

        addView(button)
        addView(loadingDots)

        val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton)

        // Values are read by position in R.styleable.LoadingButton: index 1 gives the text, 2 the
        // font and 3 the text size.
        button.text = attributeArray.getText(1)

        val fontId = attributeArray.getResourceId(2, 0)
        // A resource id of 0 means no font was given, so the button keeps its own typeface.
        if (fontId != 0) {
            button.typeface = ResourcesCompat.getFont(context, fontId)
        }

        attributeArray.getDimensionPixelSize(3, 0).let {
            if (it != 0) {
                // The size is already in pixels, so COMPLEX_UNIT_PX avoids scaling it again; a
                // value of 0 keeps the default size.
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
            }
        }

        attributeArray.recycle()
    }

    var text: CharSequence
        get() = button.text
        set(value) {
            button.text = value
        }

    fun showLoading() {
        // A GONE button receives no touches, so the listener set through setOnClickListener cannot
        // fire while loading.
        button.visibility = View.GONE
        loadingDots.visibility = View.VISIBLE
    }

    fun hideLoading() {
        button.visibility = View.VISIBLE
        loadingDots.visibility = View.GONE
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Clicks land on the inner button that fills this layout, so the listener is attached
        // there instead of to the layout.
        button.setOnClickListener(listener)
    }

    private companion object {
        @Deprecated(message = "Use color from colors.xml to stay consistent.")
        const val DEFAULT_COLOUR = 0
    }
}
