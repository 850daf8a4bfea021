/*
 * Two-button switch: a click on either button flips the side between left and right, slides the
 * toggleSwitch image across with a view animation, and restyles both buttons when that animation
 * ends. The side is kept in checkedIndex, which the click handler flips at once and reports to the
 * listener before the slide finishes. setCheckedIndex sets the side directly, with no animation
 * and no callback.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorredor.android.sydarex.R
import java.util.EventListener

class CustomSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(
    context, attrs, defStyleAttr
) {
    private var listener: OnSelectedChangeListener? = null
    /**
     * Holds LEFT (0) or RIGHT (1). The buttons keep the layout's own styling until a click or
     * setCheckedIndex restyles them.
     */
    private var checkedIndex = LEFT

    companion object {
        private const val LEFT = 0
        private const val RIGHT = 1
    }

    /**
     * Shared by both buttons, so clicking the side that is already selected still flips the
     * switch. Any stored value other than 0 takes the else branch; for example, after
     * setCheckedIndex(5) a click runs onLeftSelected and stores 0.
     */
    val customSwitchListener = View.OnClickListener {
        if(checkedIndex == 0) {
            onRightSelected()
            checkedIndex = 1

        } else {
            onLeftSelected()
            checkedIndex = 0
        }

        // The listener runs while the slide is still playing, so it sees the new side before the
        // buttons get their final look.
        listener?.OnSelectedChange(this)
    }

    /**
     * For the right-to-left slide: at start it greys the right button, and at end it hides the
     * thumb again and paints the left side as selected. slideRightListener mirrors it.
     */
    private val slideLeftListener = object : AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            findViewById<Button>(R.id.switchRightButton).setTextColor(
                context.getColor(
                    R.color.offer_detail_switch_unselected_color
                )
            )
            findViewById<Button>(R.id.switchRightButton).setBackgroundResource(R.drawable.custom_switch_btn_unselected_right)
        }

        override fun onAnimationEnd(animation: Animation?) {
            findViewById<ImageView>(R.id.toggleSwitch).visibility = View.INVISIBLE
            setLeftSelected()
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    private val slideRightListener = object : AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            findViewById<Button>(R.id.switchLeftButton).setTextColor(
                context.getColor(
                    R.color.offer_detail_switch_unselected_color
                )
            )
            findViewById<Button>(R.id.switchLeftButton).setBackgroundResource(R.drawable.custom_switch_btn_unselected_left)
        }

        override fun onAnimationEnd(animation: Animation?) {
            findViewById<ImageView>(R.id.toggleSwitch).visibility = View.INVISIBLE
            setRightSelected()
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    init {
        inflate(context, R.layout.view_switch_offer, this)

        // If index 0 of R.styleable.CustomSwitch is unset, getDrawable returns null and
        // customSwitchLayout gets no background. The array is recycled only after the value is
        // read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitch)
        val switchBackground: Drawable? = typedArray.getDrawable(0)

        val customSwitchLayout: LinearLayout = findViewById(R.id.customSwitchLayout)
        customSwitchLayout.background = switchBackground

        typedArray.recycle()

        val switchLeft: Button = findViewById(R.id.switchLeftButton)
        switchLeft.setOnClickListener(customSwitchListener)

        val switchRight: Button = findViewById(R.id.switchRightButton)
        switchRight.setOnClickListener(customSwitchListener)
    }

    /**
     * The thumb is shown only for the length of the slide. The final button colours come from
     * slideRightListener.onAnimationEnd, not from this method.
     */
    private fun onRightSelected() {
        findViewById<ImageView>(R.id.toggleSwitch).visibility = View.VISIBLE
        findViewById<Button>(R.id.switchLeftButton).setSelected(true)
        findViewById<Button>(R.id.switchRightButton).setSelected(false)

        val toggleSwitch = findViewById<ImageView>(R.id.toggleSwitch)
        val slideRight =
            AnimationUtils.loadAnimation(getContext(), R.anim.slide_right)
        slideRight.setAnimationListener(slideRightListener)
        toggleSwitch.startAnimation(slideRight)
    }

    private fun onLeftSelected() {
        findViewById<ImageView>(R.id.toggleSwitch).visibility = View.VISIBLE
        findViewById<Button>(R.id.switchLeftButton).setSelected(false)
        findViewById<Button>(R.id.switchRightButton).setSelected(true)

        val toggleSwitch = findViewById<ImageView>(R.id.toggleSwitch)
        val slideLeft =
            AnimationUtils.loadAnimation(getContext(), R.anim.slide_left)
        slideLeft.setAnimationListener(slideLeftListener)
        toggleSwitch.startAnimation(slideLeft)
    }

    fun setOnChangeListener(l: OnSelectedChangeListener?) {
        listener = l
    }

    /**
     * Applies a side at once, without animation and without calling the listener. Only LEFT and
     * RIGHT change the styling; other values are stored but change nothing visible.
     */
    fun setCheckedIndex(index: Int) {
        checkedIndex = index

        when(checkedIndex) {

            LEFT -> {
                setLeftSelected()
            }
            RIGHT -> {
                setRightSelected()
            }
        }
    }

    /**
     * Left side selected: the left button gets white text on the selected left background, and the
     * right button gets blue text on the unselected background. setRightSelected is the mirror
     * image.
     */
    private fun setLeftSelected() {
        findViewById<Button>(R.id.switchRightButton).setTextColor(
            context.getColor(
                R.color.sydarexBlue
            )
        )
        findViewById<Button>(R.id.switchRightButton).setBackgroundResource(
            R.drawable.custom_switch_btn_unselected_right
        )
        findViewById<Button>(R.id.switchLeftButton).setTextColor(
            context.getColor(
                R.color.white
            )
        )
        findViewById<Button>(R.id.switchLeftButton).setBackgroundResource(
            R.drawable.custom_switch_btn_selected_left
        )
    }

    private fun setRightSelected() {
        findViewById<Button>(R.id.switchLeftButton).setTextColor(context.getColor(R.color.sydarexBlue))
        findViewById<Button>(R.id.switchLeftButton).setBackgroundResource(
            R.drawable.custom_switch_btn_unselected_left
        )
        findViewById<Button>(R.id.switchRightButton).setTextColor(context.getColor(R.color.white))
        findViewById<Button>(R.id.switchRightButton).setBackgroundResource(
            R.drawable.custom_switch_btn_selected_right
        )
    }

    interface OnSelectedChangeListener : EventListener {
        fun OnSelectedChange(sender: CustomSwitch?)
    }
}
