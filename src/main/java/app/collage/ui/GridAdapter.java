/*
 * Lists the 63 grid thumbnails in grid order for the shared gallery cell, so a tapped position p
 * means grid p + 1.
 */
package app.collage.ui;

import android.content.Context;

import com.minebex.filter.toc.R;

/**
 * The grid gallery: position 0 to 62 shows grid 1 to 63.
 */
public final class GridAdapter extends ImageGalleryAdapter {

	/**
	 * Positions have to stay dense and in order for position p to keep meaning grid p + 1. For
	 * example, position 36 is thumb_grid_37, the same grid the first button on page five of the
	 * picker sends as code 37. Removing or reordering an entry shifts every later grid by one.
	 */
	public static final Integer[] gridThumbs = {
			R.drawable.thumb_grid_1, R.drawable.thumb_grid_2, R.drawable.thumb_grid_3, R.drawable.thumb_grid_4, R.drawable.thumb_grid_5, R.drawable.thumb_grid_6,
			R.drawable.thumb_grid_7, R.drawable.thumb_grid_8, R.drawable.thumb_grid_9, R.drawable.thumb_grid_10, R.drawable.thumb_grid_11, R.drawable.thumb_grid_12,
			R.drawable.thumb_grid_13, R.drawable.thumb_grid_14, R.drawable.thumb_grid_15, R.drawable.thumb_grid_16, R.drawable.thumb_grid_17, R.drawable.thumb_grid_18,
			R.drawable.thumb_grid_19, R.drawable.thumb_grid_20, R.drawable.thumb_grid_21, R.drawable.thumb_grid_22, R.drawable.thumb_grid_23, R.drawable.thumb_grid_24,
			R.drawable.thumb_grid_25, R.drawable.thumb_grid_26, R.drawable.thumb_grid_27, R.drawable.thumb_grid_28, R.drawable.thumb_grid_29, R.drawable.thumb_grid_30,
			R.drawable.thumb_grid_31, R.drawable.thumb_grid_32, R.drawable.thumb_grid_33, R.drawable.thumb_grid_34, R.drawable.thumb_grid_35, R.drawable.thumb_grid_36,
			R.drawable.thumb_grid_37, R.drawable.thumb_grid_38, R.drawable.thumb_grid_39, R.drawable.thumb_grid_40, R.drawable.thumb_grid_41, R.drawable.thumb_grid_42,
			R.drawable.thumb_grid_43, R.drawable.thumb_grid_44, R.drawable.thumb_grid_45, R.drawable.thumb_grid_46, R.drawable.thumb_grid_47, R.drawable.thumb_grid_48,
			R.drawable.thumb_grid_49, R.drawable.thumb_grid_50, R.drawable.thumb_grid_51, R.drawable.thumb_grid_52, R.drawable.thumb_grid_53, R.drawable.thumb_grid_54,
			R.drawable.thumb_grid_55, R.drawable.thumb_grid_56, R.drawable.thumb_grid_57, R.drawable.thumb_grid_58, R.drawable.thumb_grid_59, R.drawable.thumb_grid_60,
			R.drawable.thumb_grid_61, R.drawable.thumb_grid_62, R.drawable.thumb_grid_63,
	};

	/**
	 * Passes the static array itself, not a copy, so the gallery and any other reader of
	 * gridThumbs always see the same ids.
	 */
	public GridAdapter(Context context) {
		super(context, gridThumbs);
	}
}
