/*
 * ShakeDetector calls this each time it detects a shake.
 */
package app.shake;

public interface ShakeListener {
	public void onShake();
}
