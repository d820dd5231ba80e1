/*
 * On click, sends a plain-text web link to this app's store page through ACTION_SEND, built from
 * the package name.
 */
package app.collage.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Share button: sends the app's store link as text through a chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
	public final Activity activity;

	public ShareClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		// createChooser shows the picker every time, with this title, instead of a remembered
		// default app.
		activity.startActivity(Intent.createChooser(intent, "Share app using"));
	}
}
