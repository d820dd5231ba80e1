// Stand-in for the Audience Network ad service (not the real SDK): see README, "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * An empty banner view, taking no room, whose loads always fail.
 */
public class AdView extends LinearLayout {
	public final LoadableAd ad = new LoadableAd();

	/**
	 * Placement id and size are ignored and the view stays empty, unlike the SDK's banner.
	 */
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		ad.setAdListener(listener);
	}

	/**
	 * This call never fills the banner: a set listener hears onError with "No fill", where the SDK
	 * requests an ad from the network.
	 */
	public void loadAd() {
		ad.loadAd();
	}
}
