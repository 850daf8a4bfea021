/*
 * Animation contract exposing how long an animation runs and which kind it is.
 */
package com.dorredor.android.sydarex.gamification.animation.interfaces;

import com.dorredor.android.sydarex.gamification.animation.enums.AnimationType;

/**
 * Represents different animations
 */
public interface IAnimation {
    long getDuration();

    AnimationType getAnimationType();
}
