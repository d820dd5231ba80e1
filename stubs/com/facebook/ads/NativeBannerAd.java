// Stand-in for the Audience Network ad service (not the real SDK): see README, "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A native banner with no content of its own.
 */
public class NativeBannerAd extends LoadableAd {

	public NativeBannerAd(Context context, String placementId) {
	}

	public void unregisterView() {
	}

	/**
	 * Ignores its views, so clicks never reach the ad; the SDK wires these views to the loaded ad.
	 */
	public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
	}

	/**
	 * Returns an empty string, as do the other text getters below, and hasCallToAction is always
	 * false, where the SDK returns the loaded ad's text.
	 */
	public String getAdCallToAction() {
		return "";
	}

	public boolean hasCallToAction() {
		return false;
	}

	public String getAdvertiserName() {
		return "";
	}

	public String getAdSocialContext() {
		return "";
	}

	public String getSponsoredTranslation() {
		return "";
	}
}
