/*
 * Interstitial listener for DelayedOpenTask. When the ad is dismissed or fails, it opens the
 * task's targetClass as a new task with the task's imageUri as the "ImageUri" extra. The current
 * activity stays open.
 */
package app.ads;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class OpenAfterAdListener implements InterstitialAdListener {

	/**
	 * Holds the whole task rather than copies of its fields. Because those fields are final, the
	 * values match the ones the direct path uses.
	 */
	public final DelayedOpenTask task;

	public OpenAfterAdListener(DelayedOpenTask task) {
		this.task = task;
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onAdLoaded(Ad ad) {
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		task.activity.startActivity(new Intent(task.activity, task.targetClass)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra("ImageUri", task.imageUri));
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		task.activity.startActivity(new Intent(task.activity, task.targetClass)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra("ImageUri", task.imageUri));
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}
}
