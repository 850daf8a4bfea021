package com.dorredor.android.sydarex.gamification.common;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dorredor.android.sydarex.di.qualifiers.ActivityContext;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;

import javax.inject.Inject;

/**
 * Reports a shake when the samples span at least 0.25 s and about three quarters of them exceed
 * the threshold. The listener is held weakly, so the detector does not keep the context alive.
 */
public class ShakeDetector implements SensorEventListener {

    private WeakReference<ShakeDetector.Listener> listenerRef;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    // Acceleration above this threshold counts as accelerating.
    // Higher acceleration requires stronger shaking
    private int ACCELERATION_THRESHOLD = SENSITIVITY.HARD.value;

    private final SampleQueue queue = new SampleQueue();

    /**
     * Thresholds are in m/s^2. The accelerometer includes gravity (about 9.8), so every level is
     * above a device lying at rest.
     */
    enum SENSITIVITY {
        LIGHT(11),
        MEDIUM(13),
        HARD(15);

        private int value;

        SENSITIVITY(int value) {
            this.value = value;
        }
    }

    public interface Listener {
        void onShake();
    }

    /**
     * The context must implement Listener, otherwise InvalidParameterException is thrown.
     */
    @Inject
    public ShakeDetector(@ActivityContext Context context){
        // Context is needed here to get a sensor manager.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        if (context instanceof Listener) {
            listenerRef = new WeakReference<>((Listener) context);
        } else {
            throw new InvalidParameterException("Passed context should implement Listener interface");
        }
    }


    /**
     * Starts listening for shakes on devices with appropriate hardware.
     *
     * @return true if the device supports shake detection.
     */
    public boolean start() {
        // Already started.
        if (accelerometer != null) {
            return true;
        }
        // Get accelerometer.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            // Start listening.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
        }
        // Returns false when there is no accelerometer. The field stays null, so start can be
        // tried again.
        return accelerometer != null;
    }

    /**
     * Stops listening.
     */
    public void stop() {
        // Does nothing when not started. Clearing the queue keeps old samples from counting toward
        // the next start.
        if (accelerometer != null) {
            queue.clear();
            sensorManager.unregisterListener(this, accelerometer);
            accelerometer = null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Nothing.
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        boolean accelerating = isAccelerating(event);
        long timeStamp = event.timestamp;
        queue.add(timeStamp, accelerating);

        // The queue is cleared before notifying, so another shake needs a fresh window of samples.
        if (queue.isShaking()) {
            queue.clear();
            final ShakeDetector.Listener listener = listenerRef.get();
            // If the listener has been garbage collected, the shake is dropped silently.
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    /**
     * Whether or not the given trigger event is a shaking event.
     */
    private boolean isAccelerating(SensorEvent event) {
        float ax = event.values[0];
        float ay = event.values[1];
        float az = event.values[2];
        // Instead of comparing magnitude to ACCELERATION_THRESHOLD,
        // compare their squares. This is equivalent and doesn't need the
        // actual magnitude, which would be computed using (expensive) Math.sqrt()
        final double magnitudeSquare = ax * ax + ay * ay + az * az;
        // Integer square, for example 15 x 15 = 225 for HARD.
        return magnitudeSquare > (ACCELERATION_THRESHOLD * ACCELERATION_THRESHOLD);
    }

    /**
     * Queue of samples. Keeps counts of all and accelerating samples.
     */
    static class SampleQueue {

        /**
         * Window size in ns.
         */
        private static final long MAX_WINDOW_SIZE = 500_000_000; // 0.5s
        private static final long MIN_WINDOW_SIZE = MAX_WINDOW_SIZE >> 1; // 0.25s

        /** Samples are only purged while the queue holds at least {@link SampleQueue#MIN_QUEUE_SIZE} of them */
        private static final int MIN_QUEUE_SIZE = 4;

        private final SamplePool pool = new SamplePool();

        /**
         * A singly linked list runs from oldest to newest through Sample.next.
         */
        private Sample oldest;
        private Sample newest;
        private int sampleCount;
        private int acceleratingCount;

        /**
         * Adds a sample.
         *
         * @param timestamp    Timestamp of the sample in nanoseconds
         * @param accelerating true if > {@link #ACCELERATION_THRESHOLD}.
         */
        void add(long timestamp, boolean accelerating) {
            // Purge samples that precede window.
            purge(timestamp - MAX_WINDOW_SIZE);
            // Add the sample to the queue.
            Sample added = pool.acquire();
            added.timestamp = timestamp;
            added.accelerating = accelerating;
            added.next = null;
            if (newest != null) {
                newest.next = added;
            }
            newest = added;
            if (oldest == null) {
                oldest = added;
            }
            // Update state.
            sampleCount++;
            if (accelerating) {
                acceleratingCount++;
            }
        }

        /**
         * Clears all samples.
         */
        void clear() {
            // Every sample goes back to the pool for reuse.
            while (oldest != null) {
                Sample removed = oldest;
                oldest = removed.next;
                pool.release(removed);
            }
            newest = null;
            sampleCount = 0;
            acceleratingCount = 0;
        }

        /**
         * Purges samples with timestamps older then cutoff.
         */
        void purge(long cutoff) {
            // The subtraction form stays correct even if nanosecond timestamps wrap. Purging stops
            // while fewer than 4 samples remain, so at least 3 are kept.
            while (sampleCount >= MIN_QUEUE_SIZE && oldest != null && cutoff - oldest.timestamp > 0) {
                // Remove sample.
                Sample removed = oldest;
                if (removed.accelerating) {
                    acceleratingCount--;
                }
                sampleCount--;

                oldest = removed.next;
                if (oldest == null) {
                    newest = null;
                }
                pool.release(removed);
            }
        }

        /**
         * Returns true if the samples span at least the minimum window and
         * about 3/4 or more of those samples are accelerating.
         */
        boolean isShaking() {
            // The count check is floor(n/2) + floor(n/4). For example, 10 samples need 7
            // accelerating.
            return newest != null
                    && oldest != null
                    && newest.timestamp - oldest.timestamp >= MIN_WINDOW_SIZE
                    && acceleratingCount >= (sampleCount >> 1) + (sampleCount >> 2);
        }
    }

    /**
     * An accelerometer sample.
     */
    static class Sample {

        /**
         * Timestamp in nanoseconds.
         */
        long timestamp;

        /**
         * True if the sample amplitude exceeds {@link #ACCELERATION_THRESHOLD}.
         */
        boolean accelerating;

        /**
         * Next sample in the queue or pool.
         */
        Sample next;
    }

    /**
     * Pools samples. Avoids garbage collection.
     */
    static class SamplePool {

        private Sample head;

        /**
         * Acquires a sample from the pool.
         */
        Sample acquire() {
            // Stack pop. Reused samples keep their old field values, so the caller must overwrite
            // all of them, as add does.
            Sample acquired = head;
            if (acquired == null) {
                acquired = new Sample();
            } else {
                // Remove instance from pool.
                head = acquired.next;
            }
            return acquired;
        }

        /**
         * Returns a sample to the pool.
         */
        void release(Sample sample) {
            // Stack push through the same next field the queue uses.
            sample.next = head;
            head = sample;
        }
    }
}
