/*
 * Holds a fade from one int alpha value to another over a given duration and reports
 * ALPHA_ANIMATION. It stores these values for whatever code plays the animation, and neither the
 * range nor the duration is checked.
 */
package com.dorredor.android.sydarex.gamification.animation.impls;

import com.dorredor.android.sydarex.gamification.animation.enums.AnimationType;
import com.dorredor.android.sydarex.gamification.animation.interfaces.IAnimation;

public class AlphaAnimation implements IAnimation {
    private int from;
    private int to;
    private long duration;

    public AlphaAnimation(int from, int to, long duration) {
        this.from = from;
        this.to = to;
        this.duration = duration;
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public AnimationType getAnimationType() {
        return AnimationType.ALPHA_ANIMATION;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }
}
