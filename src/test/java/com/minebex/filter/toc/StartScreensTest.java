/*
 * Covers the launch flow under Robolectric: StartActivity's start, more, rate, share and back,
 * WelcomeScreen's collage buttons with and without the storage permission, and
 * ViewPagerStyleMainActivity's pages and grids. next pops the most recent started intent from the
 * activity's shadow, and target names its component. The start button relies on the static
 * AdHelper.loadingDialog, which appears, closes after a delay, and is set back to null before
 * WelcomeScreen opens.
 */
package com.minebex.filter.toc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ads.AdHelper;

import com.minebex.filter.toc.freecollage.Fc_MainActivity;
import com.minebex.filter.toc.strip.collage.StripMainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

	public static Intent next(Activity activity) {
		// Each call consumes one started intent, so a second call returns the one started before
		// it, or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	public static String target(Intent intent) {
		return intent.getComponent().getClassName();
	}

	public static WelcomeScreen welcome(boolean granted) {
		WelcomeScreen activity = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
		if (granted) {
			// The permission is granted on the application after the activity has been set up,
			// before any button is clicked.
			shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		return activity;
	}

	@Test
	public void startOpensWelcomeAfterTheLoadingDialog() {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		activity.startButton.performClick();
		android.app.Dialog dialog = AdHelper.loadingDialog;
		assertTrue(dialog.isShowing());
		// While the loading dialog shows, nothing has been started yet.
		assertNull(next(activity));

		// 1500 ms of main-looper time closes the dialog, clears the static field and starts
		// WelcomeScreen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(dialog.isShowing());
		assertNull("the closed dialog is let go", AdHelper.loadingDialog);
		assertEquals(WelcomeScreen.class.getName(), target(next(activity)));
	}

	@Test
	public void moreRateAndShareOpenTheStoreAndAChooser() {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		activity.moreButton.performClick();
		Intent more = next(activity);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market", more.getData().getScheme());

		activity.rateButton.performClick();
		// Rate opens the store details page for this package id.
		assertEquals("market://details?id=com.minebex.filter.toc", next(activity).getDataString());

		activity.shareButton.performClick();
		Intent chooser = next(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Share wraps its text in a chooser, and the text ends with the package id.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.minebex.filter.toc"));
	}

	@Test
	public void backAsksBeforeLeaving() {
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// No closes the dialog and keeps the activity; Yes after a second back press finishes it.
		dialog.findViewById(R.id.btnNo).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void welcomeButtonsOpenTheirCollages() {
		WelcomeScreen activity = welcome(true);
		activity.findViewById(R.id.gridstyle).performClick();
		assertEquals(ViewPagerStyleMainActivity.class.getName(), target(next(activity)));

		activity.findViewById(R.id.btn_fancy_collage).performClick();
		Intent fancy = next(activity);
		assertEquals(MainActivity.class.getName(), target(fancy));
		// The fancy button opens the grid editor on code 105, which is in the fancy range above
		// 100.
		assertEquals(105, fancy.getIntExtra("GridSelectorCode", 0));

		activity.findViewById(R.id.btn_strip_collage).performClick();
		assertEquals(StripMainActivity.class.getName(), target(next(activity)));

		int[] buttons = {R.id.btn_ratio_1_1, R.id.btn_ratio_2_3};
		int[] ratios = {11, 23};
		for (int i = 0; i < 2; i++) {
			// Free style first opens a ratio dialog. Each ratio button starts Fc_MainActivity with
			// 11 or 23 and closes the dialog.
			activity.findViewById(R.id.freestyle).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById(buttons[i]).performClick();
			Intent free = next(activity);
			assertEquals(Fc_MainActivity.class.getName(), target(free));
			assertEquals(ratios[i], free.getIntExtra("Ratio", 0));
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void withoutStoragePermissionNothingStartsAndItIsAskedFor() {
		WelcomeScreen activity = welcome(false);
		for (int button : new int[] {R.id.gridstyle, R.id.freestyle, R.id.btn_strip_collage}) {
			// All three buttons are clicked, yet only one permission request follows.
			activity.findViewById(button).performClick();
		}
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		// Only the system's permission request opens.
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(activity).getAction());
		// No collage screen starts and no ratio dialog opens.
		assertNull(next(activity));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void pagerHighlightsThePageAndItsGridsOpenTheEditor() {
		ViewPagerStyleMainActivity activity =
				Robolectric.buildActivity(ViewPagerStyleMainActivity.class).setup().get();
		ViewPager pager = activity.pager;
		assertEquals(7, pager.getAdapter().getCount());
		// The selected page's button is 20 pixels high and the others are 10.
		assertEquals(20, activity.firstButton.getHeight());

		pager.setCurrentItem(4);
		// Idling lets the page change reach the listener, which moves the 20-pixel height to the
		// fifth button.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(20, activity.fifthButton.getHeight());
		assertEquals(10, activity.firstButton.getHeight());

		View grid41 = activity.findViewById(R.id.grid41);
		grid41.performClick();
		Intent editor = next(activity);
		assertEquals(MainActivity.class.getName(), target(editor));
		// Each grid view opens the editor with its own code, 41 for grid41.
		assertEquals(41, editor.getIntExtra("GridSelectorCode", 0));
	}
}
