/*
 * Bitmap helpers for the collage screens: decodeSampled reads a photo file at a power-of-two
 * reduction so large images stay small in memory, and addBorder pads a bitmap with a solid frame.
 * Both are static and keep no state.
 */
package com.minebex.filter.toc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * The collage screens' photo helpers: sampled decoding of a picked file and a coloured border.
 */
public final class PhotoUtil {

	/**
	 * Decodes the photo at the file path, halving it until neither side is over 1000 px.
	 */
	public static Bitmap decodeSampled(String path) {
		Bitmap sourceBitmap;
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only the dimensions are read into o and no pixels are
		// allocated.
		BitmapFactory.decodeFile(path, o);

		// The largest size allowed along either side
		final int REQUIRED_SIZE = 1000;

		// Find the correct scale value. It should be the power of 2.
		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		int scale = 1;
		// Halve the size until both sides fit. For example, 3000x2000 becomes 1500x1000 (scale 2),
		// then 750x500 (scale 4). If the bounds could not be read, the sizes stay negative, the
		// loop is skipped and the scale stays at 1.
		while (width_tmp > REQUIRED_SIZE || height_tmp > REQUIRED_SIZE) {
			width_tmp /= 2;
			height_tmp /= 2;
			scale *= 2;
		}

		// Decode with inSampleSize
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		// An inSampleSize of 4 keeps about one pixel of every 4x4 block, so the 3000x2000 example
		// decodes to 750x500.
		o2.inSampleSize = scale;
		// decodeFile gives null when the file cannot be decoded, and that null is returned as is.
		sourceBitmap = BitmapFactory.decodeFile(path, o2);
		return sourceBitmap;
	}

	/**
	 * Returns a copy of the photo framed by a 10 px border of that colour on every side.
	 */
	public static Bitmap addBorder(Bitmap photo, int color) {
		int border = 10;
		// The canvas grows by twice the border on each axis: a 200x100 photo gives a 220x120
		// frame.
		Bitmap framed = Bitmap.createBitmap(photo.getWidth() + 2 * border,
				photo.getHeight() + 2 * border, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(framed);
		// The whole canvas is filled first, and the photo then covers all of it except the 10 px
		// edge.
		canvas.drawColor(color);
		canvas.drawBitmap(photo, border, border, null);
		return framed;
	}
}
