// Stand-in for the Audience Network ad service (not the real SDK): see README, "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

	/**
	 * An empty view in place of the rendered ad.
	 */
	public static View render(Context context, NativeAd nativeAd) {
		return new View(context);
	}
}
