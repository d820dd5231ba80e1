// Stand-in for the Audience Network ad service (not the real SDK): see README, "Stand-ins".
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

	/**
	 * Empty here; the SDK starts Audience Network for the app.
	 */
	public static void initialize(Context context) {
	}
}
