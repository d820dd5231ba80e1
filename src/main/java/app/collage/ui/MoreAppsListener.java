/*
 * On click, opens a market: developer Uri through ACTION_VIEW. If no installed app handles market:
 * Uris, startActivity throws ActivityNotFoundException.
 */
package app.collage.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * More button: opens the developer's page in the store.
 */
public final class MoreAppsListener implements View.OnClickListener {
	public final Activity activity;

	public MoreAppsListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://dev?id=YOUR_DEVELOPER_ID")));
	}
}
