/*
 * Lists the 23 fancy layout thumbnails in code order, so a tapped position p stands for layout
 * code p + 105; for example, position 4 is thumb_fancy_109.
 */
package app.collage.ui;

import android.content.Context;

import com.minebex.filter.toc.R;

/**
 * The fancy layout gallery: position 0 to 22 shows layout code 105 to 127.
 */
public final class FancyAdapter extends ImageGalleryAdapter {

	/**
	 * Order is the contract: inserting or removing an entry shifts every later position off its
	 * code.
	 */
	public static final Integer[] fancyThumbs = {
			R.drawable.thumb_fancy_105, R.drawable.thumb_fancy_106, R.drawable.thumb_fancy_107, R.drawable.thumb_fancy_108, R.drawable.thumb_fancy_109, R.drawable.thumb_fancy_110,
			R.drawable.thumb_fancy_111, R.drawable.thumb_fancy_112, R.drawable.thumb_fancy_113, R.drawable.thumb_fancy_114, R.drawable.thumb_fancy_115, R.drawable.thumb_fancy_116,
			R.drawable.thumb_fancy_117, R.drawable.thumb_fancy_118, R.drawable.thumb_fancy_119, R.drawable.thumb_fancy_120, R.drawable.thumb_fancy_121, R.drawable.thumb_fancy_122,
			R.drawable.thumb_fancy_123, R.drawable.thumb_fancy_124, R.drawable.thumb_fancy_125, R.drawable.thumb_fancy_126, R.drawable.thumb_fancy_127,
	};

	public FancyAdapter(Context context) {
		super(context, fancyThumbs);
	}
}
