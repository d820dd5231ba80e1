/*
 * On click, builds a market: details Uri from this app's own package name, so the link follows the
 * installed package without a fixed id.
 */
package app.collage.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Rate button: opens this app's page in the store.
 */
public final class RateListener implements View.OnClickListener {
	public final Activity activity;

	public RateListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
