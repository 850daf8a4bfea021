/*
 * Kinds of animation an IAnimation reports through getAnimationType().
 */
package com.dorredor.android.sydarex.gamification.animation.enums;

public enum AnimationType {
    TEXTURE_ANIMATION,
    ALPHA_ANIMATION,
    GROUP_ANIMATION,
    SEQUENCE_ANIMATION,
    WAIT
}
