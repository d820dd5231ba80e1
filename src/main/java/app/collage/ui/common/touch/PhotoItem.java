/*
 * Base for the items a collage canvas holds: subclasses set the fields through place and draw
 * themselves, and all of them share the hit test in contains.
 */
package app.collage.ui.common.touch;

import android.content.Context;
import android.graphics.Canvas;

/**
 * An item on a collage canvas: a box of width by height around its center, turned by angle
 * (radians).
 */
public abstract class PhotoItem {
	public float centerX, centerY, width, height, angle;

	/**
	 * Puts the item's center at x, y.
	 */
	public abstract void place(Context context, float x, float y);

	/**
	 * True when x, y lies inside the turned box.
	 */
	public boolean contains(float x, float y) {
		double dx = x - centerX, dy = y - centerY;
		// The touch offset is turned by -angle into the box's own axes and compared with the half
		// sizes. For example, with angle 0, width 100 and dy 0, dx 50 hits and dx 51 misses.
		double cos = Math.cos(-angle), sin = Math.sin(-angle);
		return Math.abs(dx * cos - dy * sin) <= width / 2 && Math.abs(dx * sin + dy * cos) <= height / 2;
	}

	public abstract void draw(Canvas canvas);
}
