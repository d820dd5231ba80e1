/*
 * Holds the 76 sticker drawables in one static list that is both the gallery's content and the
 * lookup table for a tap. The collage screen decodes stickerResIds[position] itself, so the
 * gallery and the lookup only stay in step while they use this same array.
 */
package app.collage.ui;

import android.content.Context;

import com.minebex.filter.toc.R;

/**
 * The sticker gallery of both collage screens; a tap adds stickerResIds[position].
 */
public final class StickerAdapter extends ImageGalleryAdapter {

	/**
	 * final fixes the reference, not the contents: writing an entry changes both the thumbnail and
	 * what a tap adds. Position 0 is cm_sticker_1 and position 75 is cm_sticker_76; the list has
	 * no gaps.
	 */
	public static final Integer[] stickerResIds = {
			R.drawable.cm_sticker_1,R.drawable.cm_sticker_2,R.drawable.cm_sticker_3,
			R.drawable.cm_sticker_4,R.drawable.cm_sticker_5, R.drawable.cm_sticker_6,R.drawable.cm_sticker_7,
			R.drawable.cm_sticker_8,R.drawable.cm_sticker_9,R.drawable.cm_sticker_10,R.drawable.cm_sticker_11,
			R.drawable.cm_sticker_12,R.drawable.cm_sticker_13,R.drawable.cm_sticker_14,R.drawable.cm_sticker_15,
			R.drawable.cm_sticker_16,R.drawable.cm_sticker_17,R.drawable.cm_sticker_18,R.drawable.cm_sticker_19,
			R.drawable.cm_sticker_20,R.drawable.cm_sticker_21,R.drawable.cm_sticker_22,R.drawable.cm_sticker_23,
			R.drawable.cm_sticker_24,R.drawable.cm_sticker_25,R.drawable.cm_sticker_26,R.drawable.cm_sticker_27,
			R.drawable.cm_sticker_28,R.drawable.cm_sticker_29,R.drawable.cm_sticker_30,R.drawable.cm_sticker_31,
			R.drawable.cm_sticker_32,R.drawable.cm_sticker_33,R.drawable.cm_sticker_34,R.drawable.cm_sticker_35,
			R.drawable.cm_sticker_36,R.drawable.cm_sticker_37,R.drawable.cm_sticker_38,R.drawable.cm_sticker_39,
			R.drawable.cm_sticker_40,R.drawable.cm_sticker_41,R.drawable.cm_sticker_42,R.drawable.cm_sticker_43,
			R.drawable.cm_sticker_44,R.drawable.cm_sticker_45,R.drawable.cm_sticker_46,R.drawable.cm_sticker_47,
			R.drawable.cm_sticker_48,R.drawable.cm_sticker_49,R.drawable.cm_sticker_50,R.drawable.cm_sticker_51,
			R.drawable.cm_sticker_52,R.drawable.cm_sticker_53,R.drawable.cm_sticker_54,R.drawable.cm_sticker_55,
			R.drawable.cm_sticker_56,R.drawable.cm_sticker_57,R.drawable.cm_sticker_58,R.drawable.cm_sticker_59,
			R.drawable.cm_sticker_60,R.drawable.cm_sticker_61,R.drawable.cm_sticker_62,R.drawable.cm_sticker_63,
			R.drawable.cm_sticker_64,R.drawable.cm_sticker_65,R.drawable.cm_sticker_66,R.drawable.cm_sticker_67,
			R.drawable.cm_sticker_68,R.drawable.cm_sticker_69,R.drawable.cm_sticker_70,R.drawable.cm_sticker_71,
			R.drawable.cm_sticker_72,R.drawable.cm_sticker_73,R.drawable.cm_sticker_74,R.drawable.cm_sticker_75,
			R.drawable.cm_sticker_76};

	public StickerAdapter(Context context) {
		// Handing over the static array, not a copy, keeps gallery position i and stickerResIds[i]
		// the same sticker, which Fc_MainActivity.onItemClick depends on.
		super(context, stickerResIds);
	}
}
