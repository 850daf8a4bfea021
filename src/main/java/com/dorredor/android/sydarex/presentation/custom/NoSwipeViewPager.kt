/*
 * A ViewPager that takes no part in touch handling, so pages change only through code, such as
 * setting the current item.
 */
package com.dorredor.android.sydarex.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoSwipeViewPager @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ViewPager(
    context,
    attributeSet
) {
    /**
     * Returning false never steals gestures, so the page's own children still receive their
     * touches.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = false
    /**
     * The pager consumes no events, so a drag cannot scroll it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = false
}
