/*
 * Copies EditActivity.shapeResIds entry by entry into the adapter's own array of the same length,
 * so position i shows shape i.
 */
package app.collage.gallery;

import app.collage.ui.ImageGalleryAdapter;

import com.minebex.filter.toc.freecollage.EditActivity;

/**
 * The shape gallery of the photo editor, in the order of EditActivity.shapeResIds.
 */
public final class ShapeThumbAdapter extends ImageGalleryAdapter {

	public ShapeThumbAdapter(EditActivity activity) {
		super(activity, new Integer[activity.shapeResIds.length]);
		for (int i = 0; i < icons.length; i++) {
			icons[i] = activity.shapeResIds[i];
		}
	}
}
