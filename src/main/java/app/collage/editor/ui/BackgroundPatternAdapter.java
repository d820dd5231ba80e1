/*
 * Shows the backgroundResIds array that MainActivity holds, through the shared 100 by 100 gallery
 * cell; position i is entry i.
 */
package app.collage.editor.ui;

import app.collage.ui.ImageGalleryAdapter;

import com.minebex.filter.toc.MainActivity;

/**
 * The background pattern gallery, in the order of MainActivity.backgroundResIds.
 */
public final class BackgroundPatternAdapter extends ImageGalleryAdapter {

	public BackgroundPatternAdapter(MainActivity activity) {
		super(activity, activity.backgroundResIds);
	}
}
