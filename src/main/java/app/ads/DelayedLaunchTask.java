/*
 * Closes the shared loading dialog, then opens targetClass as a new task. It does this at once
 * when showInterstitialAd() returns false, and otherwise from an interstitial listener once the ad
 * is dismissed or fails. The current activity is left open, unlike in AdHelper.finishAfterAd.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.minebex.filter.toc.YourApplication;

public final class DelayedLaunchTask implements Runnable {
	public final Activity activity;
	public final Class targetClass;

	public DelayedLaunchTask(Activity activity, Class targetClass) {
		this.activity = activity;
		this.targetClass = targetClass;
	}

	@Override
	public void run() {
		// Cancels the dialog opened by AdHelper.showLoadingDialog, or by a later call.
		AdHelper.closeLoadingDialog();

		// A false result skips the ad path: no listener is set and the target opens straight away.
		if (!YourApplication.instance.showInterstitialAd()) {
			activity.startActivity(new Intent(activity, targetClass)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return;
		}

		// The listener goes on the interstitial shared through YourApplication.instance, so
		// whichever task sets it last decides what dismissal does.
		YourApplication.instance.interstitialAd
				.setAdListener(new InterstitialAdListener() {

					@Override
					public void onInterstitialDisplayed(Ad ad) {
						// Interstitial ad displayed callback
					}

					@Override
					public void onInterstitialDismissed(Ad ad) {
						activity.startActivity(new Intent(activity,
								targetClass).addFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK));
					}

					// An error starts the same activity as dismissal does, so the user still
					// reaches targetClass when the ad cannot show.
					@Override
					public void onError(Ad ad, AdError adError) {
						activity.startActivity(new Intent(activity,
								targetClass).addFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK));
					}

					@Override
					public void onLoggingImpression(Ad ad) {
						// Ad impression logged callback
					}

					@Override
					public void onAdLoaded(Ad ad) {
						// Interstitial ad is loaded and ready to be displayed
					}

					@Override
					public void onAdClicked(Ad ad) {
						// Ad clicked callback
					}
				});
	}
}
