/*
 * Compound view that inflates a hint layout into itself. It exposes the layout's image, title and
 * description as properties backed by child views, which are first filled from XML attributes.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorredor.android.sydarex.R

class OnboardingHint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Each property looks up its child view on every access, so it works only after the layout has
     * been inflated in init.
     */
    var hintImageDrawable: Drawable?
        get() = findViewById<ImageView>(R.id.hintImage).drawable
        set(drawable) {
            findViewById<ImageView>(R.id.hintImage).setImageDrawable(drawable)
        }

    var title: String?
        get() = findViewById<HapticBoldTextView>(R.id.hintTitle).text.toString()
        set(title) {
            findViewById<HapticBoldTextView>(R.id.hintTitle).text = title
        }

    var description: String?
        get() = findViewById<HapticRegularTextView>(R.id.hintDescription).text.toString()
        set(description) {
            findViewById<HapticRegularTextView>(R.id.hintDescription).text = description
        }

    init {
        // Inflation must come first because the property setters below find child views by id.
        ConstraintLayout.inflate(context, R.layout.view_onboarding_hint, this)

        // Indices into the OnboardingHint styleable attributes
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.OnboardingHint)
        title = attributes.getString(2)
        description = attributes.getString(0)
        hintImageDrawable = attributes.getDrawable(1)

        // The TypedArray is released after the three reads and must not be used after recycle.
        attributes.recycle()
    }
}
