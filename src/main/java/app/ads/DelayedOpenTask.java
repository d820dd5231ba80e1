/*
 * AdHelper.openAfterAd posts this task 1500 ms after showing the loading dialog. It closes that
 * dialog and opens targetClass with imageUri as the "ImageUri" extra, either directly or through
 * OpenAfterAdListener.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.minebex.filter.toc.YourApplication;

public final class DelayedOpenTask implements Runnable {
	public final Activity activity;
	public final Class targetClass;
	public final String imageUri;

	public DelayedOpenTask(Activity activity, Class targetClass,
			String imageUri) {
		this.activity = activity;
		this.targetClass = targetClass;
		this.imageUri = imageUri;
	}

	@Override
	public void run() {
		AdHelper.closeLoadingDialog();

		if (!YourApplication.instance.showInterstitialAd()) {
			activity.startActivity(new Intent(activity, targetClass)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.putExtra("ImageUri", imageUri));
			return;
		}

		// The listener reads this task's final fields, so both paths send the same target and
		// extra.
		YourApplication.instance.interstitialAd
				.setAdListener(new OpenAfterAdListener(this));
	}
}
