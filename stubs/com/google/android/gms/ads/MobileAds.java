// Stand-in for the Google Mobile Ads service (not the real SDK): see README, "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	/**
	 * Empty here; the Google SDK starts Mobile Ads for the given app id.
	 */
	public static void initialize(Context context, String appId) {
	}
}
