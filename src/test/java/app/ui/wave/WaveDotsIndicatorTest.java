/*
 * Tests WaveDotsIndicator under Robolectric: radius, width, colour and position are set directly,
 * the dots are built and drawn onto a bitmap, and pixels are checked. The animators then run on
 * the paused main looper while the change listener records the first dot's highest point. Finally
 * the test checks that a restart replaces the animators and that stop cancels them.
 */
package app.ui.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaveDotsIndicatorTest {

	@Test
	public void fiveDotsDrawOneDiameterApartAndBounce() {
		final int[] changes = {0};
		// Starts at the resting y of 100; the listener keeps the smallest y seen, which is the top
		// of the bounce.
		final float[] highest = {100};
		final WaveDotsIndicator dots = new WaveDotsIndicator();
		dots.radius = 100;
		dots.width = 200;
		dots.color = Color.BLUE;
		dots.position.set(100, 100);
		dots.dotsChangeListener = new AnimatedView.DotsChangeListener() {
			@Override
			public void onDotsChanged() {
				changes[0]++;
				highest[0] = Math.min(highest[0], dots.dots[0].center.y);
			}
		};
		dots.initDots();
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		dots.drawDots(new Canvas(bitmap));
		assertEquals(5, dots.dots.length);
		for (int i = 0; i < 5; i++) {
			assertEquals(9, dots.dots[i].radius, 0.001);
			// Centres sit one 18 px diameter apart around the position, at x = 64, 82, 100, 118
			// and 136.
			assertEquals(Color.BLUE, bitmap.getPixel(100 + (i - 2) * 18, 100));
		}
		// A point 12 px above the centre lies outside a 9 px dot, so it stays transparent.
		assertEquals(0, Color.alpha(bitmap.getPixel(100, 88)));

		dots.startAnimations();
		// Advancing the paused looper by 200 ms runs the animation frames without waiting in real
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// The first dot rose to a quarter of the width on its way.
		assertEquals(50, highest[0], 1);
		// The bounce moves the dot only vertically.
		assertEquals(100, dots.dots[0].center.x, 0.001);
		assertTrue(changes[0] > 0);

		// Starting again replaces the running animators, and stopping cancels them.
		ValueAnimator[] first = dots.animators;
		dots.startAnimations();
		// The animators from the first start are no longer running once the second start replaces
		// them.
		assertFalse(first[0].isStarted());
		dots.stopAnimations();
		assertFalse(dots.animators[4].isStarted());
	}
}
