/*
 * Delivers accelerometer readings to every registered tilt listener, passing only the first axis
 * value of each event. The manager registers itself with the sensor service when the first
 * listener is added and unregisters when a removal leaves the list empty, so add and remove calls
 * should be paired. The listener list is shared between the add and remove methods and the sensor
 * callback, which walks it on each reading.
 */
package com.dorredor.android.sydarex.gamification.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

public class AccelerometerManager implements SensorEventListener {

    private List<ITiltListener> tiltListeners = new ArrayList<>();

    private SensorManager sensorManager;

    /**
     * True while this object is registered with the sensor manager, so later adds do not register
     * it a second time.
     */
    private boolean isListening = false;

    public AccelerometerManager(Context context) {
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Registers a listener and start listening
     * @param accelerometerListener
     *            callback for new data
     */
    public void addTiltListener(ITiltListener accelerometerListener) {
        // Duplicates are not filtered, so a listener added twice is called twice per event and
        // needs two removals.
        tiltListeners.add(accelerometerListener);
        if(!isListening) {
            sensorManager.registerListener(
                    this,
                    sensorManager
                            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_GAME);
            isListening = true;
        }
    }

    /** Unregisters listeners */
    public void removeTiltListener(ITiltListener accelerometerListener) {
        tiltListeners.remove(accelerometerListener);
        // Unregistering depends only on the list being empty afterwards, so removing a listener
        // that was never added also unregisters when no others remain.
        if (tiltListeners.size() == 0) {
            sensorManager.unregisterListener(this);
            isListening = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events are forwarded; values[0] is the acceleration along the
        // device's x axis, the sideways tilt.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            for (ITiltListener tiltListener : tiltListeners)
                tiltListener.onAccelerationChanged(event.values[0]);
        }
    }

}
