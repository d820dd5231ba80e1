/*
 * Builds the filter gallery: at construction the default image is run once through each colour
 * matrix and the results are kept, so getView only hands out ready bitmaps. The static apply is
 * the same code path, and other screens can call it with any photo and the tapped position.
 */
package app.collage.editor.filter.effects.preview.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.collage.ui.ImageGalleryAdapter;

import com.minebex.filter.toc.R;

/**
 * The colour filters, Original first, each shown as a preview of the default image.
 */
public class FilterAdapter extends ImageGalleryAdapter {

	/**
	 * Colour matrices by gallery position: Original, Black and white, Sepia, Negative, Cool.
	 */
	public static final float[][] filters = {
			null,
			{0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0, 0, 0, 1, 0},
			{0.39f, 0.77f, 0.19f, 0, 0, 0.35f, 0.69f, 0.17f, 0, 0, 0.27f, 0.53f, 0.13f, 0, 0, 0, 0, 0, 1, 0},
			{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0},
			{0.8f, 0, 0, 0, 0, 0, 0.9f, 0, 0, 0, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0},
	};

	/**
	 * Filled in the constructor, one bitmap per filters entry; entry 0 is the decoded sample
	 * itself, not a copy, because apply returns its input for a null matrix.
	 */
	public Bitmap[] previews = new Bitmap[filters.length];

	/**
	 * One cell per filter; the cells show drawn previews instead of icons.
	 */
	public FilterAdapter(Context context) {
		// The all-null array only makes getCount return filters.length; icons is never read,
		// because getView below draws from previews.
		super(context, new Integer[filters.length]);
		Bitmap sample = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_image);
		for (int i = 0; i < filters.length; i++) {
			previews[i] = apply(sample, i);
		}
	}

	/**
	 * The photo seen through filter position; Original gives the photo itself.
	 */
	public static Bitmap apply(Bitmap photo, int position) {
		if (filters[position] == null) {
			return photo;
		}
		// A new ARGB_8888 bitmap of the photo's size receives the result, and the photo itself is
		// left untouched.
		Bitmap filtered = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		// ColorMatrix reads the 20 floats as four rows of five, each output being a row times (R,
		// G, B, A, 1), clamped to 0 to 255; with Negative, a red of 200 becomes -200 + 255 = 55.
		paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(filters[position])));
		new Canvas(filtered).drawBitmap(photo, 0, 0, paint);
		return filtered;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = newCell(context);
		imageView.setImageBitmap(previews[position]);
		return imageView;
	}
}
