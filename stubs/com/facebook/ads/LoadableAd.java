// Stand-in for the Audience Network ad service (not the real SDK): see README, "Stand-ins".
package com.facebook.ads;

/**
 * An ad that never fills: loadAd() reports an error to the listener. Only a test's own call to
 * fill() makes it loaded.
 */
public class LoadableAd implements Ad {
	public AdListener listener;
	public boolean loaded = false;

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Never fetches anything, unlike the SDK's loadAd, which requests an ad from the network:
	 * loaded stays false, and a set listener hears onError with "No fill". Without a listener
	 * nothing happens.
	 */
	public void loadAd() {
		if (listener != null) {
			listener.onError(this, new AdError("No fill"));
		}
	}

	/**
	 * Stays false unless a test calls fill(), and InterstitialAd.show() clears it again.
	 */
	public boolean isAdLoaded() {
		return loaded;
	}

	/**
	 * For tests only: the ad loads and the listener hears it.
	 */
	public void fill() {
		loaded = true;
		if (listener != null) {
			listener.onAdLoaded(this);
		}
	}
}
