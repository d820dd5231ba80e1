/*
 * Starts whichever activity the manifest marks as its launcher rather than a fixed class, so it
 * follows any change to that entry. It then draws the window's decor view into a bitmap, writes it
 * out as a PNG and walks the view tree, printing visible texts and content descriptions.
 */
package com.minebex.filter.toc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): starts the manifest's launcher activity in Robolectric, saves
 * its window to target/start.png and prints the text it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		// The cast fails unless the running application is a YourApplication.
		YourApplication app = (YourApplication) RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher is looked up by class name and must be an Activity, or asSubclass throws.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs the lifecycle through resume and makes the activity visible, so the decor
		// view has been laid out and has a size to draw.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		View window = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		// The path is relative to the working directory, and FileOutputStream throws if the target
		// folder does not exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + launcher.getSimpleName() + "; screenshot in target/start.png");
		print(window);
	}

	/**
	 * Walks depth-first in child order, and a hidden view skips its whole subtree. Non-empty text
	 * prints as text; otherwise a content description prints as a button, so a view with both
	 * prints only its text.
	 */
	public static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("text: " + ((TextView) view).getText());
		} else if (view.getContentDescription() != null) {
			System.out.println("button: " + view.getContentDescription());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
