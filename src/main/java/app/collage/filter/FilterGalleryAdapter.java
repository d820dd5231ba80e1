/*
 * Gives the photo editor FilterAdapter's five previews and the same position-to-matrix order,
 * unchanged.
 */
package app.collage.filter;

import android.content.Context;

import app.collage.editor.filter.effects.preview.gallery.FilterAdapter;

/**
 * The photo editor's filter previews: the same filters as the grid editor's gallery.
 */
public final class FilterGalleryAdapter extends FilterAdapter {

	public FilterGalleryAdapter(Context context) {
		super(context);
	}
}
