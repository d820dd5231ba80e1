/*
 * Shows the loading dialog at once, then posts a DelayedLaunchTask for WelcomeScreen to run 1500
 * ms later; the task does the opening.
 */
package app.collage.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import app.ads.AdHelper;
import app.ads.DelayedLaunchTask;

import com.minebex.filter.toc.WelcomeScreen;

/**
 * Start button: shows the loading dialog, then opens WelcomeScreen after 1500 ms, behind the
 * interstitial when one is loaded.
 */
public final class StartClickListener implements View.OnClickListener {
	public final Activity activity;

	public StartClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AdHelper.showLoadingDialog(activity);
		// new Handler() binds to the calling thread's Looper; onClick runs on the UI thread, so
		// the task runs there too.
		new Handler().postDelayed(new DelayedLaunchTask(activity, WelcomeScreen.class), 1500);
	}
}
