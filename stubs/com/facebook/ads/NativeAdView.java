// Stand-in for the Audience Network ad service (not the real SDK): see README, "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class NativeAdView {

	/**
	 * An empty layout in place of the rendered ad.
	 */
	public static View render(Context context, NativeAd nativeAd) {
		// Ignores the ad and returns an empty layout, whereas the SDK renders the ad's content
		// into a template view.
		return new LinearLayout(context);
	}
}
