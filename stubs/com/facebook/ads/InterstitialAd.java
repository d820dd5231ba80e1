// Stand-in for the Audience Network ad service (not the real SDK): see README, "Stand-ins".
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad: show() tells the listener it is displayed, and only a test's own call to
 * dismiss() closes it.
 */
public class InterstitialAd extends LoadableAd {

	/**
	 * Context and placement id are ignored; the ad loads only when a test calls fill().
	 */
	public InterstitialAd(Context context, String placementId) {
	}

	/**
	 * Shows nothing on screen, unlike the SDK's full-screen ad: it clears loaded, casts the
	 * listener to InterstitialAdListener, which must have been set, and reports the ad as
	 * displayed. It returns true even when no ad was loaded.
	 */
	public boolean show() {
		loaded = false;
		((InterstitialAdListener) listener).onInterstitialDisplayed(this);
		return true;
	}

	/**
	 * For tests only: the user closes the shown ad.
	 */
	public void dismiss() {
		((InterstitialAdListener) listener).onInterstitialDismissed(this);
	}
}
