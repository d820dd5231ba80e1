/*
 * Shows MainActivity's gradientResIds array as gallery cells; position i is gradientResIds[i].
 */
package app.collage.ui;

import com.minebex.filter.toc.MainActivity;

/**
 * The background gradient gallery, in the order of MainActivity.gradientResIds.
 */
public final class GradientAdapter extends ImageGalleryAdapter {

	public GradientAdapter(MainActivity activity) {
		super(activity, activity.gradientResIds);
	}
}
