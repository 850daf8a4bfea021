/*
 * Two-state toggle on a ConstraintLayout that moves a thumb view between a left and a right
 * ConstraintSet and animates the move with an AutoTransition. Both sets are built at construction
 * from the inflated view_sydarex_toggle layout. When toggleStatus is true, the thumb sits on the
 * right and onTextView gets the selected colour; when false, the thumb is on the left and
 * offTextView is highlighted. A click or setToggle flips the flag at once. onChangeListener is
 * called only from the transition's start callback, and the label colours change at its end.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.dorredor.android.sydarex.R

/**
 * Two-state toggle with a sliding thumb.
 */
class SydarexToggle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * call back for toggle selection.
     */
    var onChangeListener: ((Boolean) -> Unit)? = null

    /**
     * current toggle status.
     */
    private var toggleStatus: Boolean =
        DEFAULT_TOGGLE_STATUS

    /**
     * container background color.
     */
    private var containerBackgroundColor: Int = DEFAULT_CONTAINER_BACKGROUND_COLOR

    /**
     * thumb background color.
     */
    private var thumbBackgroundColor: Int = DEFAULT_THUMB_BACKGROUND_COLOR

    /**
     * on text view text.
     */
    @StringRes
    private var onText: Int = INVALID_RESOURCE

    /**
     * off text view text.
     */
    @StringRes
    private var offText: Int = INVALID_RESOURCE

    /**
     * text view text size. default 16.
     */
    private var textSizePixels: Float = DEFAULT_FONT_SIZE.toFloat()

    /**
     * text view text family.
     */
    @FontRes
    private var textFamily: Int = INVALID_RESOURCE

    /**
     * on text view selected text color.
     */
    @ColorInt
    private var selectTextColor: Int = DEFAULT_SELECTED_TEXT_COLOR

    /**
     * on text view unselected text color.
     */
    @ColorInt
    private var unSelectedTextColor: Int = DEFAULT_UNSELECTED_TEXT_COLOR

    /**
     * toggle on left constraint.
     */
    private val leftConstraintSet = ConstraintSet()

    /**
     * toggle on right constraint.
     */
    private val rightConstraintSet = ConstraintSet()

    /**
     * toggle animation transition.
     */
    private val transition = AutoTransition()

    /**
     * container and thumb corner radius.
     */
    private var cornerRadius: Float = DEFAULT_CORNER_RADIUS.toFloat()

    /**
     * When set, clicks on the view don't toggle it;
     * the state changes only through [setToggle].
     */
    private var manualControl: Boolean = DEFAULT_MANUAL_CONTROL

    init {
        inflate(context, R.layout.view_sydarex_toggle, this)
        with(
            context.obtainStyledAttributes(
                attrs, R.styleable.SydarexToggle
            )
        ) {
            // The numeric indices address R.styleable.SydarexToggle by position and must stay in
            // step with that array's attribute order. A missing radius falls back to 0.
            cornerRadius =
                getDimensionPixelSize(1, 0).toFloat()
            containerBackgroundColor =
                getColor(0, DEFAULT_CONTAINER_BACKGROUND_COLOR)
            thumbBackgroundColor =
                getColor(9, DEFAULT_THUMB_BACKGROUND_COLOR)
            onText = getResourceId(5, INVALID_RESOURCE)
            offText = getResourceId(4, INVALID_RESOURCE)
            // Read in pixels, so the fallback of 16 means 16 px, not 16 sp. setupText applies it
            // with COMPLEX_UNIT_PX to match.
            textSizePixels =
                getDimensionPixelSize(8, DEFAULT_FONT_SIZE).toFloat()
            textFamily = getResourceId(7, INVALID_RESOURCE)
            selectTextColor = getColor(
                6, DEFAULT_SELECTED_TEXT_COLOR
            )
            unSelectedTextColor = getColor(
                10, DEFAULT_UNSELECTED_TEXT_COLOR
            )
            // Defaults to true, so the thumb starts on the right when setupContainer picks the
            // first constraint set.
            toggleStatus =
                getBoolean(2, DEFAULT_TOGGLE_STATUS)
            manualControl =
                getBoolean(3, DEFAULT_MANUAL_CONTROL)
            recycle()
        }
        setup()
    }

    /**
     * Does nothing when the status already matches, so repeated calls neither move the thumb nor
     * call onChangeListener. Unlike a click, it works even when manualControl is set.
     */
    fun setToggle(status: Boolean) {
        if (status != toggleStatus) {
            toggle()
        }
    }

    fun getToggle(): Boolean = toggleStatus

    private fun setup() {
        // Must run first, because setupContainer applies the two sets that this step fills from
        // the inflated layout.
        setupConstraints()
        setupContainer()
        setupToggleThumb()
        setupText()
        setupTextColor()
        setupTransition()
    }

    /**
     * Re-applies only the label colours for the current state; thumb position, texts and fonts
     * stay as they are.
     */
    fun refreshView() {
        setupTextColor()
    }

    /**
     * Applies the opposite side before flipping the flag. For example, with status true (right),
     * leftConstraintSet is applied and status becomes false, so the listener later receives false.
     */
    private fun toggle() {
        (if (toggleStatus) leftConstraintSet else rightConstraintSet).applyTo(
            this
        )
        toggleStatus =
            toggleStatus.not()
        // The delayed transition starts on the next animation frame; its callbacks report the
        // state and recolour the labels.
        postOnAnimation {
            TransitionManager.beginDelayedTransition(
                this, transition
            )
        }
    }

    private fun setupContainer() {
        background = GradientDrawable().apply {
            setColor(containerBackgroundColor)
            // The qualified this reads the view's radius; a plain cornerRadius here would name the
            // drawable's own property.
            cornerRadius = this@SydarexToggle.cornerRadius
        }
        // Sets the first position without animation, from the status read in init.
        if (toggleStatus) {
            setConstraintSet(rightConstraintSet)
        } else {
            setConstraintSet(leftConstraintSet)
        }
        setOnClickListener {
            // With manualControl on, clicks do nothing and only setToggle can change the state.
            if (!manualControl) {
                toggle()
            }
        }
    }

    private fun setupToggleThumb() {
        findViewById<View>(R.id.toggleThumb).background = GradientDrawable().apply {
            setColor(thumbBackgroundColor)
            cornerRadius = this@SydarexToggle.cornerRadius
        }
    }

    /**
     * reuse the existing constraint and update to right.
     */
    private fun setupConstraints() {
        // Both sets start as copies of the inflated layout, so the left position is whatever the
        // XML gives the thumb; only the right set is edited afterwards.
        leftConstraintSet.clone(this)
        rightConstraintSet.clone(this)

        // Both horizontal anchors are cleared before reconnecting, so the right set pins the thumb
        // between guidelineHorizontalCenter and the parent's right edge, with no old left-side
        // link left over.
        rightConstraintSet.clear(com.dorredor.android.sydarex.release.R.id.toggleThumb, ConstraintSet.LEFT)
        rightConstraintSet.clear(com.dorredor.android.sydarex.release.R.id.toggleThumb, ConstraintSet.RIGHT)
        rightConstraintSet.connect(
            com.dorredor.android.sydarex.release.R.id.toggleThumb, ConstraintSet.LEFT, R.id.guidelineHorizontalCenter, ConstraintSet.LEFT
        )
        rightConstraintSet.connect(
            com.dorredor.android.sydarex.release.R.id.toggleThumb, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
        )
    }

    private fun setupText() {
        findViewById<TextView>(R.id.onTextView).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePixels)
            // Text and font are set only when the attribute was given; otherwise the layout's own
            // values stay.
            if (onText != INVALID_RESOURCE) {
                setText(onText)
            }
            if (this@SydarexToggle.textFamily != INVALID_RESOURCE) {
                typeface = ResourcesCompat.getFont(context, this@SydarexToggle.textFamily)
            }
        }
        findViewById<TextView>(R.id.offTextView).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePixels)
            if (offText != INVALID_RESOURCE) {
                setText(offText)
            }
            if (this@SydarexToggle.textFamily != INVALID_RESOURCE) {
                typeface = ResourcesCompat.getFont(context, this@SydarexToggle.textFamily)
            }
        }
    }

    private fun setupTextColor() {
        // The selected colour marks the label on the thumb's side. Because this runs at the end of
        // the transition, the labels keep their old colours while the thumb slides.
        if (toggleStatus) {
            findViewById<TextView>(R.id.onTextView).setTextColor(selectTextColor)
            findViewById<TextView>(R.id.offTextView).setTextColor(unSelectedTextColor)
        } else {
            findViewById<TextView>(R.id.onTextView).setTextColor(unSelectedTextColor)
            findViewById<TextView>(R.id.offTextView).setTextColor(selectTextColor)
        }
    }

    private fun setupTransition() {
        // Added once, from setup. A second call would register another listener and double every
        // callback.
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
                setupTextColor()
            }

            override fun onTransitionResume(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionStart(transition: Transition) {
                // toggle has already flipped toggleStatus, so this reports the new state.
                onChangeListener?.invoke(toggleStatus)
            }
        })
    }

    private companion object {
        /**
         * Hex literals with the top bit set are Long in Kotlin, so toInt is needed to get the ARGB
         * Int.
         */
        @ColorInt
        const val DEFAULT_CONTAINER_BACKGROUND_COLOR = 0xFFCCCCCC.toInt()

        /**
         * default color is blue.
         */
        @ColorInt
        const val DEFAULT_THUMB_BACKGROUND_COLOR = 0xFF0000FF.toInt()

        /**
         * default text size is 16.
         */
        @Dimension
        const val DEFAULT_FONT_SIZE = 16

        /**
         * default text selected color is white.
         */
        @ColorInt
        const val DEFAULT_SELECTED_TEXT_COLOR = 0xFFFFFFFF.toInt()

        /**
         * default text unselected color is black.
         */
        @ColorInt
        const val DEFAULT_UNSELECTED_TEXT_COLOR = 0xFF000000.toInt()

        /**
         * default toggle is on position.
         */
        const val DEFAULT_TOGGLE_STATUS = true

        /**
         * default corner radius for container and thumb.
         */
        const val DEFAULT_CORNER_RADIUS = 0

        /**
         * Marks an attribute that was not set. It is checked before setText and getFont, so
         * neither call ever receives it.
         */
        const val INVALID_RESOURCE = -1

        /**
         * Off by default, so clicks toggle the view unless the XML turns this on.
         */
        const val DEFAULT_MANUAL_CONTROL = false
    }
}
