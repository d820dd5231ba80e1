/*
 * Shows MainActivity's frameResIds array as gallery cells; position i is frameResIds[i].
 */
package app.collage.ui;

import com.minebex.filter.toc.MainActivity;

/**
 * The frame gallery, in the order of MainActivity.frameResIds.
 */
public final class ThumbFrameAdapter extends ImageGalleryAdapter {

	public ThumbFrameAdapter(MainActivity activity) {
		super(activity, activity.frameResIds);
	}
}
