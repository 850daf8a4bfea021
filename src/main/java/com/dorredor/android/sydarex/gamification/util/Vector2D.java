package com.dorredor.android.sydarex.gamification.util;

/**
 * A position or velocity in the game's pixel space: x grows to the right, y grows downward.
 */
public class Vector2D {

    public float x;
    public float y;

    public Vector2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "Vector2D(" + x + ", " + y + ")";
    }
}
