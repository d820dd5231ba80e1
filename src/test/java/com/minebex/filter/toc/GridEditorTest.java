/*
 * Exercises the grid-collage editor, MainActivity, under Robolectric, starting it with a
 * GridSelectorCode that picks the layout. The static helpers build test JPEGs and compare JPEG
 * colours with a tolerance. Others tap a TouchImageView slot to open its image-source dialog, pick
 * a photo from the gallery and click gallery items; FreeCollageTest reuses them too.
 * MediaStoreProvider stands in for the media content provider, so the camera path can write and
 * read a real file. Each test follows one flow from a button or touch to the bitmaps, layout
 * params, files and intents it changes.
 */
package com.minebex.filter.toc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.collage.ui.CropImageProvider;

import com.minebex.filter.toc.utils.ShareActivity;
import com.minebex.filter.toc.utils.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GridEditorTest {

	/**
	 * Returns a set-up MainActivity. Codes above 100 put it in fancyMode, and each code has its
	 * own slot count, as the table in the first test lists.
	 */
	public static MainActivity editor(int code) {
		return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MainActivity.class).putExtra("GridSelectorCode", code)).setup().get();
	}

	/**
	 * A JPEG whose left half is left and right half right.
	 */
	public static File photo(File file, int width, int height, int left, int right) throws Exception {
		// The whole bitmap is filled with right first, then columns 0 to width/2 - 1 are painted
		// left. For a width of 300, columns 0 to 149 are left and 150 to 299 are right.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(right);
		Paint paint = new Paint();
		paint.setColor(left);
		new Canvas(bitmap).drawRect(0, 0, width / 2, height, paint);
		try (OutputStream out = new FileOutputStream(file)) {
			// Quality 100 still loses a little to JPEG, which is why readers compare colours with
			// assertColor.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	public static File photo(int width, int height, int left, int right) throws Exception {
		// Writes to a fresh temp file, so each call returns a new photo.
		return photo(File.createTempFile("photo", ".jpg"), width, height, left, right);
	}

	/**
	 * JPEG colours come back within a few steps of what was written.
	 */
	public static void assertColor(int expected, int actual) {
		// Checks blue, green, red and alpha one byte at a time, each within 8 steps. For example,
		// 0xFFFA0203 passes for red 0xFFFF0000, and the failure message shows the actual colour in
		// hex.
		for (int shift = 0; shift < 32; shift += 8) {
			assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 8);
		}
	}

	public static Bitmap shown(ImageView view) {
		// Assumes the view holds a BitmapDrawable; any other drawable makes the cast throw.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	public static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down and up come at the same point 50 ms apart with no move between them, so the slot
		// sees a tap and not a drag.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Taps the slot, which opens the image-source dialog, and presses one of its buttons.
	 */
	public static void choose(MainActivity activity, TouchImageView slot, int button) {
		// The point (10, 10) lies inside any slot that has a positive size.
		tap(slot, 10, 10);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(button).performClick();
		// Each dialog button both does its job and closes the dialog.
		assertFalse(dialog.isShowing());
	}

	/**
	 * Picks the photo from the gallery into the slot.
	 */
	public static void pick(MainActivity activity, TouchImageView slot, File photo) {
		choose(activity, slot, R.id.fromgallery);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The gallery result carries a file Uri for the photo, as a picker would return.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	public static void clickItem(Activity activity, int gallery, int position) {
		Gallery view = (Gallery) activity.findViewById(gallery);
		// The item view is built from the adapter with no convertView, and the position doubles as
		// the row id.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	@Test
	public void eachCodeOpensItsLayoutWithItsSlots() {
		// Each pair is a grid code and the number of TouchImageView slots it must have, with slot
		// views given the ids 1 to 7.
		int[][] slots = {{1, 1}, {3, 2}, {7, 3}, {20, 4}, {21, 5}, {54, 6}, {63, 7},
				{101, 2}, {108, 2}, {109, 3}, {117, 3}, {118, 4}, {127, 4}};
		for (int[] grid : slots) {
			MainActivity activity = editor(grid[0]);
			assertEquals(grid[0] > 100, activity.fancyMode);
			for (int slot = 1; slot <= 7; slot++) {
				View view = activity.gridLayout.findViewById(slot);
				// Ids beyond the slot count must either be absent or not be TouchImageViews.
				assertEquals("grid " + grid[0] + " slot " + slot, slot <= grid[1], view instanceof TouchImageView);
				if (view != null) {
					assertTrue(view.getWidth() > 0);
					// An empty slot shows a 200-pixel-wide placeholder bitmap, which later tests
					// use to tell an unfilled slot from a filled one.
					assertEquals(200, shown((ImageView) view).getWidth());
				}
			}
		}
	}

	@Test
	public void aSlotPansAndZoomsAndATapOpensItsDialog() {
		MainActivity activity = editor(2);
		TouchImageView slot = activity.imageView2;
		float[] before = new float[9];
		// Entries 2 and 5 of the 3x3 matrix values are the x and y translation, and entry 0 is the
		// x scale.
		slot.getImageMatrix().getValues(before);

		long now = SystemClock.uptimeMillis();
		slot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
		slot.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 90, 70, 0));
		// A one-finger drag of (40, 20) shifts the translation by exactly that much and opens no
		// dialog.
		slot.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 90, 70, 0));
		float[] panned = new float[9];
		slot.getImageMatrix().getValues(panned);
		assertEquals(before[2] + 40, panned[2], 0.01);
		assertEquals(before[5] + 20, panned[5], 0.01);
		assertEquals(null, ShadowDialog.getLatestDialog());

		MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		ids[1].id = 1;
		MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		at[0].x = 40; at[0].y = 40; at[1].x = 80; at[1].y = 40;
		slot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 40, 0));
		// The second finger goes down with pointer index 1 in the action bits, 40 pixels right of
		// the first.
		slot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		at[1].x = 120;
		// Moving the second finger to x = 120 doubles the gap between the fingers from 40 to 80,
		// so the scale doubles.
		slot.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		float[] zoomed = new float[9];
		slot.getImageMatrix().getValues(zoomed);
		assertEquals(panned[0] * 2, zoomed[0], 0.01);

		// A still tap, unlike the drag and the pinch, opens the source dialog and marks slot 2 as
		// selected.
		tap(slot, 10, 10);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(2, activity.selectedSlot);
	}

	@Test
	public void aGalleryPickFillsTheSlotAndACancelledOneLeavesIt() throws Exception {
		MainActivity activity = editor(8);
		// Code 8 has at least four slots. Only slot 3 is filled, so slot 4 keeps its 200-wide
		// placeholder.
		pick(activity, activity.imageView3, photo(300, 200, Color.RED, Color.RED));
		Bitmap picked = shown(activity.imageView3);
		assertEquals(300, picked.getWidth());
		assertColor(Color.RED, picked.getPixel(150, 100));
		// The picked image is also written to tempImageFile.
		assertTrue(activity.tempImageFile.length() > 0);
		assertEquals(200, shown(activity.imageView4).getWidth());

		choose(activity, activity.imageView3, R.id.fromgallery);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// A cancelled pick with no data leaves the very same bitmap object in the slot.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertSame(picked, shown(activity.imageView3));
	}

	/**
	 * The host's media store as far as a camera intent needs it: below target 30 Android scans a
	 * file output into a content Uri, here one that opens that file.
	 */
	public static class MediaStoreProvider extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/file" + path));
			return out;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
			// substring(5) strips the leading "/file" from the Uri path; in the example above
			// "/file/tmp/x.jpg" opens /tmp/x.jpg.
			return ParcelFileDescriptor.open(new File(uri.getPath().substring(5)), ParcelFileDescriptor.parseMode(mode));
		}

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void theCameraFillsTheSlotThroughTheTempFileOrTheProvider() throws Exception {
		// Registers the provider under the "media" authority, so both the call and the later
		// openOutputStream on the content Uri reach it.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		for (String state : new String[] {Environment.MEDIA_MOUNTED, Environment.MEDIA_REMOVED}) {
			ShadowEnvironment.setExternalStorageState(state);
			MainActivity activity = editor(1);
			choose(activity, activity.imageView1, R.id.fromcamera);
			Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
			Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				// With mounted storage, the camera output is the media-store Uri built from
				// tempImageFile.
				assertEquals(Uri.parse("content://media/file" + activity.tempImageFile), output);
			} else {
				// With storage removed, the output is CropImageProvider's Uri, and the temp file
				// moves to the app's files directory.
				assertEquals(CropImageProvider.authorityUri, output);
				assertEquals(new File(activity.getFilesDir(), "Image_1.jpg"), activity.tempImageFile);
			}
			// The camera writes its photo to the output it was given.
			File taken = photo(240, 120, Color.BLUE, Color.BLUE);
			// Opening the output Uri through the content resolver writes through whichever
			// provider owns it, much as a camera app would.
			try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
				out.write(java.nio.file.Files.readAllBytes(taken.toPath()));
			}
			// The result has no data, so the activity must load the photo from the output it
			// chose. The 240-wide blue image shows it did.
			shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
			assertEquals(240, shown(activity.imageView1).getWidth());
			assertColor(Color.BLUE, shown(activity.imageView1).getPixel(10, 10));
		}
	}

	@Test
	public void theRotationPanelTurnsAndFlipsTheSelectedSlot() throws Exception {
		MainActivity activity = editor(2);
		// The photo is red on the left and blue on the right, so a horizontal mirror turns the
		// left edge blue.
		pick(activity, activity.imageView2, photo(300, 200, Color.RED, Color.BLUE));
		choose(activity, activity.imageView2, R.id.btn_rotation);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rotation_btn_layout).getVisibility());

		activity.findViewById(R.id.btn_flip_left).performClick();
		// After the left flip, the left edge is blue at mid-height.
		assertColor(Color.BLUE, shown(activity.imageView2).getPixel(10, 100));
		activity.findViewById(R.id.btn_flip_right).performClick();
		assertColor(Color.BLUE, shown(activity.imageView2).getPixel(10, 10));

		activity.findViewById(R.id.btn_rotate_90).performClick();
		// A 90-degree turn swaps 300 by 200 into 200 by 300.
		assertEquals(200, activity.slot2Bitmap.getWidth());
		assertEquals(300, activity.slot2Bitmap.getHeight());
		activity.findViewById(R.id.btn_rotate_pos_5).performClick();
		activity.findViewById(R.id.btn_rotate_neg_5).performClick();
		// +5 then -5 degrees does not give back the 200-wide image; each small turn makes the
		// bitmap wider than before.
		assertTrue(activity.slot2Bitmap.getWidth() > 200);
		assertSame(activity.slot2Bitmap, shown(activity.imageView2));
		// Only the selected slot changes; slot 1 keeps its 200-wide placeholder.
		assertEquals(200, activity.slot1Bitmap.getWidth());
	}

	@Test
	public void theGridAndFancyGalleriesChangeTheLayoutKeepingThePhotos() throws Exception {
		MainActivity activity = editor(4);
		pick(activity, activity.imageView1, photo(300, 200, Color.RED, Color.RED));
		activity.findViewById(R.id.btn_grid).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.gridGalleryLayout).getVisibility());
		// The grid gallery position maps to code position + 1, so item 59 gives code 60. That
		// layout has a seventh slot, and slot 1 keeps its photo.
		clickItem(activity, R.id.gridGallery, 59);
		assertEquals(60, activity.gridCode);
		assertTrue(activity.findViewById(7) instanceof TouchImageView);
		assertEquals(300, shown(activity.imageView1).getWidth());

		MainActivity fancy = editor(105);
		fancy.findViewById(R.id.btn_grid).performClick();
		assertEquals(View.VISIBLE, fancy.findViewById(R.id.fancyGalleryLayout).getVisibility());
		// Fancy mode shows its own gallery of 23 layouts. Its last entry, position 22, gives code
		// 127, which has four slots.
		assertEquals(23, ((Gallery) fancy.findViewById(R.id.fancyGallery)).getAdapter().getCount());
		clickItem(fancy, R.id.fancyGallery, 22);
		assertEquals(127, fancy.gridCode);
		assertTrue(fancy.findViewById(4) instanceof TouchImageView);
	}

	@Test
	public void ratiosResizeTheCanvasAndTheSeekBarsPadTheSlots() {
		MainActivity activity = editor(8);
		activity.findViewById(R.id.btn_ratio).performClick();
		// Ratio item 1 sets the canvas 3/4 of the screen wide and a full screen high. Item 10 sets
		// the height to 9/16 of the screen width.
		clickItem(activity, R.id.ratioGallery, 1);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.backgroundLayout.getLayoutParams();
		assertEquals(activity.screenWidth * 3 / 4, params.width);
		assertEquals(activity.screenWidth, params.height);
		clickItem(activity, R.id.ratioGallery, 10);
		assertEquals(activity.screenWidth * 9 / 16, activity.backgroundLayout.getLayoutParams().height);

		activity.findViewById(R.id.btn_frame_size).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.seekbarLayout).getVisibility());
		((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(12);
		for (int margin : new int[] {R.id.MarginLayout1, R.id.MarginLayout4}) {
			assertEquals(12, activity.findViewById(margin).getPaddingLeft());
		}
		((SeekBar) activity.findViewById(R.id.seekBar2)).setProgress(20);
		// The second seek bar pads ExtraPaddingLayout only, and the margin padding from the first
		// bar stays at 12.
		assertEquals(20, activity.findViewById(R.id.ExtraPaddingLayout).getPaddingTop());
		assertEquals(12, activity.findViewById(R.id.MarginLayout2).getPaddingTop());
	}

	@Test
	public void saveWritesTheCollageAsAJpegAndShareSendsIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity activity = editor(1);
		pick(activity, activity.imageView1, photo(300, 300, Color.GREEN, Color.GREEN));
		// The save runs at once: the file, the toast and the JPEG exist as soon as the click
		// returns.
		activity.findViewById(R.id.btn_save).performClick();

		File saved = activity.savedFile;
		assertTrue(saved.getName().endsWith(".jpg"));
		File folder = new File(Environment.getExternalStorageDirectory(), "Photo Collage");
		assertEquals(folder, saved.getParentFile());
		// The toast names the folder and file name, followed by a period.
		assertEquals("Image save at " + folder + "/" + saved.getName() + ".", ShadowToast.getTextOfLatestToast());
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap picture = BitmapFactory.decodeFile(saved.getPath(), options);
		// outMimeType confirms JPEG encoding, whatever the file name says.
		assertEquals("image/jpeg", options.outMimeType);
		// The picture has the canvas's width, and its centre shows the green photo.
		assertEquals(activity.backgroundLayout.getWidth(), picture.getWidth());
		assertColor(Color.GREEN, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));

		// The share screen starts only after 1500 ms of delayed main-looper work and gets the
		// file's absolute path.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(saved.getAbsolutePath(), open.getStringExtra("ImageUri"));

		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
		assertTrue(share.imageView.getDrawable() != null);
		share.findViewById(R.id.btn_other).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		// The other-apps button starts a chooser that wraps an ACTION_SEND intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream is the saved file's own file Uri, and reading through it returns the same
		// green picture.
		assertEquals(Uri.fromFile(saved), stream);
		try (java.io.InputStream in = share.getContentResolver().openInputStream(stream)) {
			assertColor(Color.GREEN, BitmapFactory.decodeStream(in).getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
		}
	}

	@Test
	public void backReturnsFromTheStickerBarThenArmsThenLeaves() {
		MainActivity activity = editor(1);
		// The sticker button swaps the main button bar for the sticker bar.
		activity.findViewById(R.id.btn_sticker_layout).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.stickerbtnLayout).getVisibility());
		// The first back press only closes the sticker bar and brings the main bar back.
		activity.onBackPressed();
		assertEquals(View.GONE, activity.findViewById(R.id.stickerbtnLayout).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mainbtnLayout).getVisibility());

		// With no bar open, one back press does not finish the activity. A second one, even after
		// 1500 ms of idling, does.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(activity.isFinishing());
	}
}
