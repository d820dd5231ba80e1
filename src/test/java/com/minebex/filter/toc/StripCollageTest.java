/*
 * Robolectric tests drive the strip collage screen only through its buttons and the intents it
 * starts. The first test adds two single-colour photos of known sizes, saves, and decodes the
 * image handed to ShareActivity to check its size and which colour lies where. The second test
 * checks that saving an empty strip starts nothing and shows a toast, and that back still finishes
 * the screen.
 */
package com.minebex.filter.toc;

import static com.minebex.filter.toc.GridEditorTest.assertColor;
import static com.minebex.filter.toc.GridEditorTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.minebex.filter.toc.strip.collage.StripMainActivity;
import com.minebex.filter.toc.utils.ShareActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StripCollageTest {

	/**
	 * The click starts the picker for a result, and the shadow hands that request back, so
	 * receiveResult can answer it with RESULT_OK and the photo's file Uri as a real picker would.
	 */
	public static void add(StripMainActivity activity, File photo) {
		activity.findViewById(R.id.btn_add_photo).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	@Test
	public void twoPhotosAreJoinedAtTheStripsWidthAndSaved() throws Exception {
		StripMainActivity activity = Robolectric.buildActivity(StripMainActivity.class).setup().get();
		int width = activity.stripWidth;
		// Each photo is scaled to the strip width and stacked: with a width of 400, the 800-wide
		// red photo becomes 200 tall and the 200-wide blue one 800, which is the 1000 asserted
		// below.
		add(activity, photo(width * 2, width, Color.RED, Color.RED));
		add(activity, photo(width / 2, width, Color.BLUE, Color.BLUE));
		assertEquals(2, activity.stripLayout.getChildCount());

		activity.findViewById(R.id.btn_save).performClick();
		// Runs main-looper work posted up to 1.5 s ahead, so the save has finished before the
		// started activity is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// The extra holds a file path, since decodeFile reads a path.
		Bitmap strip = BitmapFactory.decodeFile(share.getStringExtra("ImageUri"));
		assertEquals(width, strip.getWidth());
		assertEquals(width / 2 + width * 2, strip.getHeight());
		// Red fills rows 0 to width/2, so width/4 is inside it; blue fills rows width/2 to
		// width*5/2, so row width is inside it.
		assertColor(Color.RED, strip.getPixel(width / 2, width / 4));
		assertColor(Color.BLUE, strip.getPixel(width / 2, width));
	}

	@Test
	public void anEmptyStripSavesNothing() {
		StripMainActivity activity = Robolectric.buildActivity(StripMainActivity.class).setup().get();
		activity.findViewById(R.id.btn_save).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Add a photo to the strip first", ShadowToast.getTextOfLatestToast());

		// Back is pressed after the failed save to show that the save left the activity able to
		// close.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(true, activity.isFinishing());
	}
}
