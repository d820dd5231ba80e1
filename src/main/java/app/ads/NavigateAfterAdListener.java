/*
 * Moves on to targetClass once the interstitial ends. Dismissal or an error starts it with a plain
 * intent and then finishes the current activity, so Back does not return to it.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class NavigateAfterAdListener implements InterstitialAdListener {
	public final Activity activity;
	public final Class targetClass;

	public NavigateAfterAdListener(Activity activity, Class targetClass) {
		this.activity = activity;
		this.targetClass = targetClass;
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onAdLoaded(Ad ad) {
	}

	/**
	 * An error takes the same path as dismissal, so the user is not left on this screen when no ad
	 * shows.
	 */
	@Override
	public void onError(Ad ad, AdError adError) {
		activity.startActivity(new Intent(activity, targetClass));
		activity.finish();
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		activity.startActivity(new Intent(activity, targetClass));
		activity.finish();
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}
}
