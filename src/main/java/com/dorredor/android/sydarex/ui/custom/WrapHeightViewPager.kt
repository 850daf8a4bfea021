package com.dorredor.android.sydarex.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager

class WrapHeightViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        // If there is no child yet, the incoming height spec passes through unchanged. Children are
        // kept in the order they were added, not by page, so the current page is found through the
        // adapter, whose keys (SimplePagerAdapter) are the page views themselves.
        val view = children.firstOrNull { adapter?.getItemPosition(it) == currentItem }

        if (view != null) {
            // With an UNSPECIFIED height the page reports its natural height, which then becomes
            // the pager's exact height.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            heightSpec = MeasureSpec.makeMeasureSpec(view.measuredHeight, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, heightSpec)
    }

}
