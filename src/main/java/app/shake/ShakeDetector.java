package app.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class ShakeDetector {

	/**
	 * One shared listener built in the static block, so its stored readings and timestamps carry
	 * over across stop() and re-registration.
	 */
	public static SensorEventListener sensorListener;
	public static Sensor sensor;
	public static SensorManager sensorManager;
	public static float threshold = 15F;

	/**
	 * Unregister errors are swallowed, and running is cleared even when nothing was registered.
	 */
	public static void stop() {
		running = false;
		try {
			if (sensorManager != null && sensorListener != null) {
				sensorManager.unregisterListener(sensorListener);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Must be set before the sensor delivers events above threshold, since onShake() is called
	 * without a null check.
	 */
	public static ShakeListener listener;
	public static Context context;
	public static boolean running = false;
	public static Boolean supported = null;

	static {
		sensorListener = new SensorEventListener() {

			// manage shake status
			public long timestamp = 0;
			public long timeDelta = 0;
			public long lastUpdate = 0;
			public long lastShake = 0;

			// sensor values
			public float x = 0.0f, y = 0.0f, z = 0.0f;
			public float lastX = 0.0f, lastY = 0.0f, lastZ = 0.0f;
			public float force = 0.0f;

			@Override
			public final void onAccuracyChanged(Sensor sensor, int accuracy) {
			}

			@Override
			public final void onSensorChanged(SensorEvent event) {
				// load event.timestamp, in nanoseconds
				timestamp = event.timestamp;

				// load current x,y,z sensors values
				x = event.values[0];
				y = event.values[1];
				z = event.values[2];

				// the first sensor event only initializes the stored state
				if (lastUpdate == 0) {
					// save current timestamp in local var
					lastUpdate = timestamp;

					// save current timestamp as the last shake
					lastShake = timestamp;

					// save current x,y,z values
					lastX = x;
					lastY = y;
					lastZ = z;
				} else {
					// calculate the time since last sensor data event
					timeDelta = timestamp - lastUpdate;

					// an update is when the timeDelta is more than 0
					if (timeDelta > 0) {
						// the force is the change of the summed x,y,z values
						// since the last update
						force = Math.abs(x + y + z - lastX - lastY - lastZ);

						// the shake start when the force is above threshold
						if (Float.compare(force, threshold) > 0) {

							// check amount of time since last shake: at least 200 ms
							if ((timestamp - lastShake) / 1000000 >= 200) {
								listener.onShake();
							}

							// save current timestamp as last shake
							lastShake = timestamp;
						}

						// save current x,y,z values as the new 'last' values
						lastX = x;
						lastY = y;
						lastZ = z;

						// save the current timestamp
						lastUpdate = timestamp;
					}
				}
			}
		};
	}
}
