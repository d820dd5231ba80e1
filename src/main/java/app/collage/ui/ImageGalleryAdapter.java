/*
 * Base adapter for every picture gallery here. Subclasses pass an array of drawable ids, and the
 * gallery calls getCount, getItem and getView by position. newCell gives all of them the same
 * fixed cell.
 */
package app.collage.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Shows a drawable array in a Gallery, one 100 by 100 icon per position, the way
 * RatioGalleryAdapter does. Positions match the array, which the screens index on a tap.
 */
public class ImageGalleryAdapter extends BaseAdapter {
	public Context context;
	public Integer[] icons;

	public ImageGalleryAdapter(Context context, Integer[] icons) {
		this.context = context;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public Object getItem(int pos) {
		// The item is the position itself, boxed, so a click handler gets back only the index and
		// looks up its own array.
		return pos;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is made on every call and convertView is ignored, so scrolling builds
		// fresh cells.
		ImageView imageView = newCell(context);
		imageView.setImageResource(icons[position]);
		return imageView;
	}

	/**
	 * An empty gallery cell in RatioGalleryAdapter's look.
	 */
	public static ImageView newCell(Context context) {
		ImageView imageView = new ImageView(context);
		// 100 by 100 is in pixels, not dp, so the cells look smaller on denser screens.
		imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
		// FIT_XY stretches the picture to the full cell and ignores its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setBackgroundColor(Color.parseColor("#78c059"));
		return imageView;
	}
}
