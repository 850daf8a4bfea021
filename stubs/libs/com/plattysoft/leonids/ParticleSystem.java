/*
 * Stand-in for the Leonids particle library (com.plattysoft.leonids), which no registry here
 * serves: only the members the app calls; it draws no particles.
 */
package com.plattysoft.leonids;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

public class ParticleSystem {
    public ParticleSystem(ViewGroup parent, int maxParticles, Drawable drawable, long timeToLive) {
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        return this;
    }

    public void emit(int emitterX, int emitterY, int particlesPerSecond) {
    }

    public void stopEmitting() {
    }
}
