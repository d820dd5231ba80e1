/*
 * Drives the free-collage screen and its photo editor under Robolectric. collage builds
 * Fc_MainActivity with a Ratio extra, and editor builds EditActivity with a photo path in
 * ImageUri. The tests then press buttons, dispatch touches and feed results, and check the canvas
 * size, the items list, the saved file and the started intents. Photos, colour checks and gallery
 * clicks come from GridEditorTest, and touch events come from DecorationsTest.touch.
 * Fc_MainActivity.stickerButtonLayout is static, so the tests read and set it through the class
 * rather than through an instance.
 */
package com.minebex.filter.toc;

import static com.minebex.filter.toc.DecorationsTest.touch;
import static com.minebex.filter.toc.GridEditorTest.assertColor;
import static com.minebex.filter.toc.GridEditorTest.clickItem;
import static com.minebex.filter.toc.GridEditorTest.photo;
import static com.minebex.filter.toc.GridEditorTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import app.collage.ui.common.touch.PhotoItem;
import app.collage.ui.common.touch.Transformable;

import com.minebex.filter.toc.freecollage.EditActivity;
import com.minebex.filter.toc.freecollage.Fc_MainActivity;
import com.minebex.filter.toc.utils.ShareActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FreeCollageTest {

	/**
	 * Returns a fully set-up Fc_MainActivity whose Ratio extra chooses the canvas shape; the tests
	 * pass 11 for a square canvas and 23 for a 2:3 portrait one, the same values the welcome
	 * screen sends.
	 */
	public static Fc_MainActivity collage(int ratio) {
		return Robolectric.buildActivity(Fc_MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				Fc_MainActivity.class).putExtra("Ratio", ratio)).setup().get();
	}

	/**
	 * Opens the editor the way the collage screen does, with a plain file path rather than a Uri
	 * string in the ImageUri extra.
	 */
	public static EditActivity editor(File photo) {
		return Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("ImageUri", photo.getPath()))
				.setup().get();
	}

	@Test
	public void theRatioSetsTheCanvas() {
		Fc_MainActivity square = collage(11);
		int width = square.canvasLayout.getWidth();
		// A square canvas takes the full screen width as both its width and its height.
		assertEquals(square.getResources().getDisplayMetrics().widthPixels, width);
		assertEquals(width, square.canvasLayout.getHeight());
		// 2:3 keeps the long side at the screen width, so the canvas fits on the screen.
		Fc_MainActivity portrait = collage(23);
		assertEquals(width, portrait.canvasLayout.getHeight());
		// Integer division: on a 480-pixel-wide screen the portrait canvas is 480 high and 320
		// wide.
		assertEquals(width * 2 / 3, portrait.canvasLayout.getWidth());
	}

	@Test
	public void aPickedPhotoGoesThroughTheEditorOntoTheCanvas() throws Exception {
		Fc_MainActivity activity = collage(11);
		activity.findViewById(R.id.btn_add_photo).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The pick result carries a file Uri. The screen then starts the editor on its own
		// tempImageFile, not on the picked file, so the photo is copied there first.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo(300, 200, Color.RED, Color.RED))));
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(activity.tempImageFile.getPath(), edit.getStringExtra("ImageUri"));

		// The editor is built from the exact intent the collage screen started, so it reads that
		// same temp file.
		EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
		editor.findViewById(R.id.circule).performClick();
		editor.findViewById(R.id.btn_done).performClick();

		// No result is fed back to activity here, yet the cropped photo appears in its items. Its
		// corner pixel is fully transparent after the circle crop, and its centre stays red.
		assertEquals(1, activity.items.size());
		Bitmap item = ((Transformable) activity.items.get(0)).bitmap;
		assertEquals(316, item.getWidth());
		assertEquals(0, Color.alpha(item.getPixel(2, 2)));
		assertColor(Color.RED, item.getPixel(158, 108));
		assertTrue(editor.isFinishing());
	}

	@Test
	public void theStickerPanelAddsAStickerAndCloses() {
		Fc_MainActivity activity = collage(11);
		activity.findViewById(R.id.btn_sticker).performClick();
		// Opening the panel makes it visible, and picking the first gallery entry both adds one
		// item and hides the panel again.
		assertEquals(View.VISIBLE, Fc_MainActivity.stickerButtonLayout.getVisibility());
		clickItem(activity, R.id.stickerGallery, 0);
		assertEquals(1, activity.items.size());
		assertEquals(View.GONE, Fc_MainActivity.stickerButtonLayout.getVisibility());
	}

	@Test
	public void itemsMoveByTouchOnlyWhileThePanelIsClosedAndADoubleTapAsksToDelete() {
		Fc_MainActivity activity = collage(11);
		// The item is added directly through addItem, which skips the picker and the editor.
		activity.addItem(BitmapFactory.decodeResource(activity.getResources(), R.drawable.cm_sticker_1));
		PhotoItem item = activity.items.get(0);
		float x = item.centerX, y = item.centerY;
		long t = SystemClock.uptimeMillis();
		// With the sticker panel showing, a 50-pixel drag leaves the item's centre where it was.
		Fc_MainActivity.stickerButtonLayout.setVisibility(View.VISIBLE);
		activity.photoSorter.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, t, x, y));
		activity.photoSorter.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, t + 10, x + 50, y));
		assertEquals(x, item.centerX, 0.01);

		// Once the panel is gone, a drag of (50, 10) moves the centre by exactly that much.
		Fc_MainActivity.stickerButtonLayout.setVisibility(View.GONE);
		activity.photoSorter.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, t + 20, x, y));
		activity.photoSorter.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, t + 30, x + 50, y + 10));
		activity.photoSorter.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, t + 40, x + 50, y + 10));
		assertEquals(x + 50, item.centerX, 0.01);
		assertEquals(y + 10, item.centerY, 0.01);

		// Two down/up pairs at the moved centre, 100 ms apart, make a double tap. The drag ended
		// at t + 40, 960 ms before the first of them.
		for (long down : new long[] {t + 1000, t + 1100}) {
			activity.photoSorter.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, down, x + 50, y + 10));
			activity.photoSorter.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, down + 30, x + 50, y + 10));
		}
		// The double tap opens a confirm dialog. Its positive button removes the item, and idling
		// the main looper runs anything the click posted before the list is counted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, activity.items.size());
	}

	@Test
	public void saveWritesTheCanvasAndOpensShare() {
		Fc_MainActivity activity = collage(23);
		activity.addItem(BitmapFactory.decodeResource(activity.getResources(), R.drawable.cm_sticker_1));
		activity.findViewById(R.id.btn_save).performClick();
		// The share screen is started only after 1500 ms of delayed main-looper work has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("ImageUri"));
		assertEquals(activity.canvasLayout.getWidth(), saved.getWidth());
		assertEquals(activity.canvasLayout.getHeight(), saved.getHeight());
		// The saved JPEG matches the 2:3 canvas; for example, a 480-high canvas saves as 320 by
		// 480.
		assertEquals(saved.getHeight() * 2 / 3, saved.getWidth());

		// After the save, back followed by a second 1500 ms idle leaves the activity finishing.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theEditorsEffectsShapeThePhoto() throws Exception {
		EditActivity editor = editor(photo(300, 200, Color.RED, Color.RED));
		// With the border option, the 300-wide photo comes out 320 wide, white at the corner and
		// still red just inside it.
		editor.findViewById(R.id.orginawithborder).performClick();
		assertEquals(320, editor.resultBitmap.getWidth());
		assertEquals(Color.WHITE, editor.resultBitmap.getPixel(2, 2));
		assertColor(Color.RED, editor.resultBitmap.getPixel(15, 15));

		editor.findViewById(R.id.squre).performClick();
		// The square option makes the result 520 by 520.
		assertEquals(520, editor.resultBitmap.getWidth());
		assertEquals(520, editor.resultBitmap.getHeight());

		// The oval option shows the rounding seek bar. At progress 40 the corner pixel is
		// transparent and the photo's centre (150, 100) is still red.
		editor.findViewById(R.id.Ovel).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.seekbarRound).getVisibility());
		((SeekBar) editor.findViewById(R.id.seekbarRound)).setProgress(40);
		assertEquals(0, Color.alpha(editor.resultBitmap.getPixel(1, 1)));
		assertColor(Color.RED, editor.resultBitmap.getPixel(150, 100));

		editor.findViewById(R.id.shape).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.shapeGallery).getVisibility());
		// Picking the first shape from the shape gallery also leaves the corner transparent.
		clickItem(editor, R.id.shapeGallery, 0);
		assertEquals(0, Color.alpha(editor.resultBitmap.getPixel(1, 1)));

		// The original option undoes the earlier effects: the corner is red again, and the image
		// view shows a bitmap as wide as resultBitmap.
		editor.findViewById(R.id.Orignal).performClick();
		assertColor(Color.RED, editor.resultBitmap.getPixel(1, 1));
		assertEquals(editor.resultBitmap.getWidth(), shown(editor.mainImageView).getWidth());

		// Cancel finishes the editor without handing anything on.
		editor.findViewById(R.id.btn_cancel).performClick();
		assertTrue(editor.isFinishing());
	}
}
