// Stand-in for the Audience Network ad service (not the real SDK): see README, "Stand-ins".
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends LoadableAd {

	/**
	 * Context and placement id are ignored; the ad loads only through fill().
	 */
	public NativeAd(Context context, String placementId) {
	}
}
