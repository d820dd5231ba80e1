/*
 * Robolectric tests of the collage editor's decorations: frames chosen from a gallery or by a
 * shake, background colours, gradients and patterns, filters, stickers and text stickers. They
 * reuse GridEditorTest's helpers to open an editor on a layout number, click gallery items, pick
 * photos and read shown bitmaps. Their own helpers feed accelerometer readings straight to
 * ShakeDetector and build multi-pointer MotionEvents. State is shared between tests through static
 * fields: overlay items are cleared before each test, and the sensor clock only moves forward
 * because the detector remembers its last reading.
 */
package com.minebex.filter.toc;

import static com.minebex.filter.toc.GridEditorTest.assertColor;
import static com.minebex.filter.toc.GridEditorTest.clickItem;
import static com.minebex.filter.toc.GridEditorTest.editor;
import static com.minebex.filter.toc.GridEditorTest.photo;
import static com.minebex.filter.toc.GridEditorTest.pick;
import static com.minebex.filter.toc.GridEditorTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.collage.ui.common.touch.PhotoItem;
import app.collage.ui.common.touch.TouchTransformer;
import app.shake.ShakeDetector;

import com.minebex.filter.toc.text.TextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class DecorationsTest {
	/**
	 * Sensor time in nanoseconds; the detector keeps its last reading across tests.
	 */
	public static long clock = 1_000_000_000_000L;

	@Before
	public void clearOverlays() {
		// overlayItems is static, so without this stickers from an earlier test would still be
		// listed.
		MainActivity.overlayItems.clear();
	}

	public static int resId(View view) {
		// Reads, through Robolectric's shadow, the drawable resource a background was created
		// from, so it can be compared with R.drawable ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Sends an accelerometer reading whose values sum to force, after the given milliseconds.
	 */
	public static void shake(float force, long afterMillis) {
		// Milliseconds become nanoseconds: 300 ms moves the clock by 300,000,000.
		clock += afterMillis * 1_000_000L;
		// Calls the detector's listener directly, bypassing the sensor manager, with x carrying
		// the whole force and y and z at zero.
		ShakeDetector.sensorListener.onSensorChanged(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {force, 0, 0}).setTimestamp(clock).build());
	}

	public static MotionEvent touch(int action, long time, float... xy) {
		// Coordinates arrive as x, y pairs and pointer i gets id i, so three pairs make three
		// pointers with ids 0, 1 and 2.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		// Uses time for both the down time and the event time; meta state, buttons, device, edges,
		// source and flags are zero, with a precision of 1 on both axes.
		return MotionEvent.obtain(time, time, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void framesAreChosenFromTheGalleryOrByShakingWhileThePanelIsOpen() {
		MainActivity activity = editor(4);
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// Clearing supported makes the detector check support again, now against the accelerometer
		// added just above.
		ShakeDetector.supported = null;
		activity.findViewById(R.id.btn_frame).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.frameGalleryLayout).getVisibility());
		assertEquals(18, ((Gallery) activity.findViewById(R.id.frameGallery)).getAdapter().getCount());
		// Item 17 is the last of the 18 frames, and choosing it also sets the background colour
		// checked next.
		clickItem(activity, R.id.frameGallery, 17);
		assertEquals(R.drawable.frame_45, resId(activity.findViewById(R.id.frameLayout)));
		assertEquals(Color.parseColor("#1272B5"), ((ColorDrawable) activity.backgroundLayout.getBackground()).getColor());

		assertTrue(ShakeDetector.running);
		assertTrue(shadowOf(sensors).hasListener(ShakeDetector.sensorListener));
		// With the frame cleared first, any background after the shake can only have come from
		// onShake.
		activity.findViewById(R.id.frameLayout).setBackground(null);
		// The zero reading sets a baseline 1000 ms after any earlier one; 300 ms later, a force of
		// 30 clears both the threshold and the spacing.
		shake(0, 1000);
		shake(30, 300);
		assertNotNull(activity.findViewById(R.id.frameLayout).getBackground());
		// A counted shake also vibrates for 100 ms.
		assertEquals(100, shadowOf((android.os.Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// Switching to the ratio panel stops the detector and removes its sensor listener.
		activity.findViewById(R.id.btn_ratio).performClick();
		assertFalse(ShakeDetector.running);
		assertFalse(shadowOf(sensors).hasListener(ShakeDetector.sensorListener));
	}

	@Test
	public void aShakeCountsOnlyAboveTheThresholdAndSpacedByTwoHundredMilliseconds() {
		final int[] shakes = {0};
		// Replaces the detector's static listener so shakes can be counted directly.
		ShakeDetector.listener = new app.shake.ShakeListener() {
			@Override
			public void onShake() {
				shakes[0]++;
			}
		};
		shake(0, 1000);
		shake(0, 20);
		// A force of 10 is spaced far enough apart but stays below the threshold.
		shake(10, 300);
		assertEquals("below the threshold", 0, shakes[0]);
		shake(30, 300);
		assertEquals(1, shakes[0]);
		shake(0, 100);
		assertEquals("only 100 ms later", 1, shakes[0]);
		// This reading comes 350 ms after the last counted shake, so it counts.
		shake(30, 250);
		assertEquals(2, shakes[0]);
	}

	@Test
	public void everyShakeCanPickAnyOfTheEighteenFrames() {
		MainActivity activity = editor(1);
		java.util.Set<Integer> frames = new java.util.HashSet<Integer>();
		// 400 shakes give each of the 18 frames many chances to appear, and the set counts
		// distinct resources.
		for (int i = 0; i < 400; i++) {
			activity.onShake();
			frames.add(resId(activity.findViewById(R.id.frameLayout)));
		}
		assertEquals(18, frames.size());
	}

	@Test
	public void backgroundsColourTheCanvasAndInFancyModeItsMargins() {
		int[][] galleries = {{R.id.btn_background_color, R.id.backgroundColorGallery},
				{R.id.btn_background_gradient, R.id.backgroundGradientGallery},
				{R.id.btn_background_pattern, R.id.backgroundPatternGallery}};
		MainActivity activity = editor(8);
		// Each gallery's adapter must hold exactly its array's entries, and its last item must map
		// to the array's last id.
		Integer[][] arrays = {activity.colorResIds, activity.gradientResIds, activity.backgroundResIds};
		for (int i = 0; i < 3; i++) {
			// Each round reopens the frame panel and its multi-option bar before choosing the next
			// gallery.
			activity.findViewById(R.id.btn_frame).performClick();
			activity.findViewById(R.id.frame_gallery_btn).performClick();
			assertEquals(View.VISIBLE, activity.findViewById(R.id.frames_multi_option_layout).getVisibility());
			activity.findViewById(galleries[i][0]).performClick();
			Gallery gallery = (Gallery) activity.findViewById(galleries[i][1]);
			assertTrue(((View) gallery.getParent()).getVisibility() == View.VISIBLE);
			assertEquals(arrays[i].length, gallery.getAdapter().getCount());
			int last = arrays[i].length - 1;
			clickItem(activity, galleries[i][1], last);
			assertEquals((int) arrays[i][last], resId(activity.backgroundLayout));
			// Layout 8 leaves the margins untouched, so MarginLayout1 keeps no background.
			assertNull(activity.findViewById(R.id.MarginLayout1).getBackground());
		}

		// Layout 118 gives margins 1 to 3 the chosen colour but leaves margin 4 bare, and
		// setFrameColor(0) then turns them white.
		MainActivity fancy = editor(118);
		fancy.findViewById(R.id.btn_background_color).performClick();
		clickItem(fancy, R.id.backgroundColorGallery, 2);
		for (int margin : new int[] {R.id.MarginLayout1, R.id.MarginLayout2, R.id.MarginLayout3}) {
			assertEquals(R.drawable.color_3, resId(fancy.findViewById(margin)));
		}
		assertNull(fancy.findViewById(R.id.MarginLayout4).getBackground());
		fancy.setFrameColor(0);
		assertEquals(Color.WHITE, ((ColorDrawable) fancy.findViewById(R.id.MarginLayout2).getBackground()).getColor());

		// Layout 121 colours none of its margins.
		MainActivity fancy121 = editor(121);
		fancy121.findViewById(R.id.btn_background_color).performClick();
		clickItem(fancy121, R.id.backgroundColorGallery, 2);
		assertNull(fancy121.findViewById(R.id.MarginLayout1).getBackground());
	}

	@Test
	public void aFilterChangesTheSelectedSlotOnly() throws Exception {
		MainActivity activity = editor(2);
		activity.findViewById(R.id.btn_filter).performClick();
		Gallery filters = (Gallery) activity.findViewById(R.id.filterGallery);
		assertEquals(View.VISIBLE, filters.getVisibility());
		clickItem(activity, R.id.filterGallery, 3);
		// Slot 1 reads as this grey before any photo is picked, and slot 2 is checked for the same
		// grey at the end to show that it was left alone.
		assertColor(Color.rgb(189, 189, 189), activity.slot1Bitmap.getPixel(5, 5));

		pick(activity, activity.imageView1, photo(200, 100, Color.RED, Color.BLUE));
		// Choosing the slot's filter action reopens the filter gallery for that slot.
		GridEditorTest.choose(activity, activity.imageView1, R.id.filterFx);
		assertEquals(View.VISIBLE, filters.getVisibility());
		clickItem(activity, R.id.filterGallery, 3);
		// Filter 3 turns red into cyan and blue into yellow, each colour's inverse.
		assertColor(Color.CYAN, shown(activity.imageView1).getPixel(10, 50));
		assertColor(Color.YELLOW, shown(activity.imageView1).getPixel(190, 50));
		// Each filter shows the photo through it alone.
		clickItem(activity, R.id.filterGallery, 1);
		// Filter 1 turns red to a grey of 84 and blue to a grey of 28.
		assertColor(Color.rgb(84, 84, 84), shown(activity.imageView1).getPixel(10, 50));
		assertColor(Color.rgb(28, 28, 28), shown(activity.imageView1).getPixel(190, 50));
		clickItem(activity, R.id.filterGallery, 0);
		assertColor(Color.RED, shown(activity.imageView1).getPixel(10, 50));
		assertColor(Color.BLUE, shown(activity.imageView1).getPixel(190, 50));
		assertColor(Color.rgb(189, 189, 189), shown(activity.imageView2).getPixel(5, 5));
	}

	@Test
	public void stickersAreAddedThenDraggedScaledTurnedAndDeleted() {
		MainActivity activity = editor(1);
		activity.findViewById(R.id.btn_sticker_layout).performClick();
		activity.findViewById(R.id.btn_sticker).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.stickerGalleryLayout).getVisibility());
		// The gallery offers 76 stickers, and item 4 becomes the only overlay item.
		assertEquals(76, ((Gallery) activity.findViewById(R.id.stickerGallery)).getAdapter().getCount());
		clickItem(activity, R.id.stickerGallery, 4);
		PhotoItem sticker = MainActivity.photoSorter.items.get(0);
		View sorter = MainActivity.photoSorter;
		long t = SystemClock.uptimeMillis();
		// The starting centre and width are saved so each gesture's effect can be measured.
		float x = sticker.centerX, y = sticker.centerY, width = sticker.width;
		sorter.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, t, x, y));
		// One finger moved by (30, 40) moves the centre by the same amount.
		sorter.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, t + 10, x + 30, y + 40));
		assertEquals(x + 30, sticker.centerX, 0.01);
		assertEquals(y + 40, sticker.centerY, 0.01);

		// Two fingers 40 px apart move to 80 px apart at a right angle: twice the size, turned.
		sorter.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				t + 20, x + 30, y + 40, x + 70, y + 40));
		sorter.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, t + 30, x + 30, y + 40, x + 30, y + 120));
		assertEquals(width * 2, sticker.width, 0.01);
		assertEquals(Math.PI / 2, sticker.angle, 0.01);
		// Lifting pointer 1 and then pointer 0 ends the gesture before the mode changes.
		sorter.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				t + 40, x + 30, y + 40, x + 30, y + 120));
		sorter.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, t + 50, x + 30, y + 40));

		// D-pad centre steps the mode to 2: width and height scale apart, without turning.
		activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		float height = sticker.height;
		x = sticker.centerX;
		y = sticker.centerY;
		sorter.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, t + 500, x - 40, y));
		sorter.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				t + 510, x - 40, y, x + 40, y));
		sorter.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, t + 520, x - 80, y, x + 80, y));
		// The span grows from 80 to 160 px, doubling the width again, so it is now four times the
		// original; the height is unchanged.
		assertEquals(width * 4, sticker.width, 0.01);
		assertEquals(height, sticker.height, 0.01);
		// The angle stays at a right angle even though the fingers now lie horizontal.
		assertEquals(Math.PI / 2, sticker.angle, 0.01);
		sorter.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, t + 530, x - 80, y));

		// With a second sticker, a touch lifts the topmost one there to the top; a double tap
		// asks, then deletes it.
		clickItem(activity, R.id.stickerGallery, 5);
		// The first sticker is now at index 0, under the new one, and findItemAt reports whichever
		// item is topmost at its centre before any touch.
		PhotoItem bottom = MainActivity.photoSorter.items.get(0);
		x = bottom.centerX;
		y = bottom.centerY;
		TouchTransformer.TouchState at = new TouchTransformer.TouchState();
		at.x = x;
		at.y = y;
		PhotoItem touched = MainActivity.photoSorter.findItemAt(at);
		// Two downs 100 ms apart make a double tap, and each down must leave the touched sticker
		// at index 1, the top.
		for (long down : new long[] {t + 1000, t + 1100}) {
			sorter.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, down, x, y));
			assertEquals(touched, MainActivity.photoSorter.items.get(1));
			sorter.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, down + 30, x, y));
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming removes only the touched sticker.
		assertEquals(1, MainActivity.photoSorter.items.size());
		assertFalse(MainActivity.photoSorter.items.contains(touched));
	}

	@Test
	public void textIsAskedForAndAddedAsASticker() {
		MainActivity activity = editor(1);
		activity.findViewById(R.id.btn_text).performClick();
		// btn_text starts TextActivity for a result, and the same intent is reused both to build
		// that activity and to deliver its result.
		Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(TextActivity.class.getName(), ask.getComponent().getClassName());

		TextActivity text = Robolectric.buildActivity(TextActivity.class, ask).setup().get();
		text.textField.setText("Hi");
		((RadioGroup) text.findViewById(R.id.fontGroup)).getChildAt(1).performClick();
		((RadioGroup) text.findViewById(R.id.colorGroup)).getChildAt(1).performClick();
		text.findViewById(R.id.btn_done).performClick();
		assertTrue(text.isFinishing());
		Intent result = shadowOf(text).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
		assertEquals("Hi", result.getStringExtra("text"));
		assertEquals("fonts/DejaVuSerif.ttf", result.getStringExtra("textTypeface"));
		assertEquals(Color.RED, result.getIntExtra("textColor", 0));

		// Delivering the result makes the editor draw the text as a sticker bitmap.
		shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, result);
		assertEquals(1, MainActivity.photoSorter.items.size());
		Bitmap drawn = ((app.collage.ui.common.touch.Transformable) MainActivity.photoSorter.items.get(0)).bitmap;
		// The bitmap is 140 px wide for this text, and row 60 is scanned for at least one exact
		// red pixel.
		assertEquals(140, drawn.getWidth());
		boolean red = false;
		for (int x = 0; x < drawn.getWidth(); x++) {
			red |= drawn.getPixel(x, 60) == Color.RED;
		}
		assertTrue(red);

		// A fresh TextActivity with no text typed.
		TextActivity empty = Robolectric.buildActivity(TextActivity.class, ask).setup().get();
		empty.findViewById(R.id.btn_done).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
		// The cancel carries no Intent at all.
		assertNull(shadowOf(empty).getResultIntent());
	}
}
