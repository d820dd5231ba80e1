/*
 * Shows MainActivity's colorResIds array as gallery cells; position i is colorResIds[i].
 */
package app.collage.ui;

import com.minebex.filter.toc.MainActivity;

/**
 * The background colour gallery, in the order of MainActivity.colorResIds.
 */
public final class ColorSwatchAdapter extends ImageGalleryAdapter {

	public ColorSwatchAdapter(MainActivity activity) {
		super(activity, activity.colorResIds);
	}
}
