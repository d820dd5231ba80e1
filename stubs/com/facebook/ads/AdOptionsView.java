// Stand-in for the Audience Network ad service (not the real SDK): see README, "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {

	public AdOptionsView(Context context, LoadableAd ad, NativeAdLayout layout) {
		// Ignores the ad and layout and shows nothing, where the SDK's view shows the AdChoices
		// icon.
		super(context);
	}
}
