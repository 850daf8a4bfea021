/*
 * Callback that receives the x-axis acceleration of each accelerometer event.
 */
package com.dorredor.android.sydarex.gamification.sensor;

public interface ITiltListener {

    public void onAccelerationChanged(float x);

}
