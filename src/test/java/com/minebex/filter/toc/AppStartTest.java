/*
 * Robolectric tests of app start-up and of AdHelper's two ways to leave a screen, finishAfterAd
 * and openAfterAd. The tests control the application's interstitial by hand with fill and dismiss,
 * and they advance the paused main looper by 1500 ms so the helper's delayed step runs. Together
 * they fix the order of events: a loading dialog appears first, and then the helper either waits
 * for a loaded ad to be dismissed or, with no ad, acts at once after the delay.
 */
package com.minebex.filter.toc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.ads.AdHelper;

import com.minebex.filter.toc.utils.ShareActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void applicationStartsAndStartScreenShowsItsFourButtons() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof YourApplication);
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The ad helpers reach the app through this static instance, so it must be the running
		// application.
		assertEquals(RuntimeEnvironment.getApplication(), YourApplication.instance);
		for (View button : new View[] {activity.startButton, activity.moreButton,
				activity.shareButton, activity.rateButton}) {
			assertEquals(View.VISIBLE, button.getVisibility());
			// A positive height shows that layout gave each button space, not only that it is
			// marked visible.
			assertTrue(button.getHeight() > 0);
		}
		// The stand-in interstitial never fills on its own.
		assertFalse(YourApplication.instance.isInterstitialLoaded());
	}

	@Test
	public void finishAfterAdWaitsForTheLoadedInterstitialToBeDismissed() {
		WelcomeScreen activity = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
		// fill makes the interstitial count as loaded, so the helper waits for it instead of
		// finishing on its own.
		YourApplication.instance.interstitialAd.fill();

		AdHelper.finishAfterAd(activity);
		// The dialog is held here because the helper may clear its static field during the delay.
		android.app.Dialog dialog = AdHelper.loadingDialog;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// After the delay the dialog is gone, but the activity keeps running while the ad is up.
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		YourApplication.instance.interstitialAd.dismiss();
		// Dismissing the ad finishes the activity at once, with no further looper time.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void openAfterAdOpensItsTargetWithTheImageAfterDismissal() {
		WelcomeScreen activity = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
		YourApplication.instance.interstitialAd.fill();

		AdHelper.openAfterAd(activity, ShareActivity.class, "/tmp/picture.jpg");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// Nothing is opened while the loaded ad is still showing.
		assertNull(shadowOf(activity).getNextStartedActivity());

		YourApplication.instance.interstitialAd.dismiss();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
		// The image path travels in the ImageUri extra.
		assertEquals("/tmp/picture.jpg", started.getStringExtra("ImageUri"));
	}

	@Test
	public void aSecondCallWithinTheDelayLeavesNoLoadingDialogOpen() {
		WelcomeScreen activity = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
		AdHelper.openAfterAd(activity, ShareActivity.class, "/tmp/picture.jpg");
		// The first dialog is held because the second call replaces the static field.
		android.app.Dialog first = AdHelper.loadingDialog;
		AdHelper.openAfterAd(activity, ShareActivity.class, "/tmp/picture.jpg");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// The first dialog is closed as well, not left under the second, and the field is cleared
		// once the delay has run.
		assertFalse(first.isShowing());
		assertNull(AdHelper.loadingDialog);
	}

	@Test
	public void withoutAnAdBothHappenAtOnceAfterTheDelay() {
		WelcomeScreen activity = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
		// Without fill no ad is loaded, so the target opens as soon as the delay passes.
		AdHelper.openAfterAd(activity, ShareActivity.class, "/tmp/picture.jpg");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals("/tmp/picture.jpg",
				shadowOf(activity).getNextStartedActivity().getStringExtra("ImageUri"));

		AdHelper.finishAfterAd(activity);
		// Finishing also waits for the delay rather than happening inside the call.
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(activity.isFinishing());
	}
}
