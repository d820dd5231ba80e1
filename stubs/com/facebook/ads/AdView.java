// Stand-in for the Audience Network ad service (not the real SDK): see README, "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty banner view whose loads always fail.
 */
public class AdView extends View {
	public final LoadableAd ad = new LoadableAd();

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		ad.setAdListener(listener);
	}

	public void loadAd() {
		ad.loadAd();
	}
}
