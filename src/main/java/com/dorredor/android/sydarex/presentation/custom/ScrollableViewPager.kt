/*
 * A ViewPager whose swiping can be switched off at runtime through canScroll.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ScrollableViewPager : ViewPager {
    /**
     * When false, both touch handlers return false without calling super, so swipes pass through
     * unhandled.
     */
    var canScroll = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return canScroll && super.onInterceptTouchEvent(ev)
    }
}
