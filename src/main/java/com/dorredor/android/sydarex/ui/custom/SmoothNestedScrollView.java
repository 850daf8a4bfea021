/*
 * A NestedScrollView that stops intercepting gestures that travel more sideways than up and down,
 * so those touches go on to its children. From each down event it sums the absolute x and y travel
 * of the gesture. On every move it declines to intercept once the horizontal total exceeds the
 * vertical one.
 */
package com.dorredor.android.sydarex.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class SmoothNestedScrollView extends NestedScrollView {

    /**
     * Summed travel since ACTION_DOWN plus the last pointer position; all are reset on every down
     * event.
     */
    private float xDistance, yDistance, lastX, lastY;

    public SmoothNestedScrollView(Context context) {
        super(context);
    }

    public SmoothNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothNestedScrollView(Context context, AttributeSet attrs,
                                               int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                this.computeScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Example: moves of (+6,+2) and then (-5,+1) give xDistance 11 and yDistance 3, so
                // the check below returns false.
                xDistance += Math.abs(curX - lastX);
                yDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                if(xDistance>yDistance){
                    return false;
                }
        }

        // Other actions, and moves that are mostly vertical, fall through to NestedScrollView's
        // own decision.
        return super.onInterceptTouchEvent(ev);
    }

}
