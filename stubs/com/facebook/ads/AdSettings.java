// Stand-in for the Audience Network ad service (not the real SDK): see README, "Stand-ins".
package com.facebook.ads;

public class AdSettings {

	/**
	 * Does nothing here; the SDK records the device so it receives test ads.
	 */
	public static void addTestDevice(String deviceId) {
	}
}
