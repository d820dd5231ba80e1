/*
 * A bitmap item sized by width and height rather than by its pixel count. place sizes it once,
 * apply takes each new state from the touch engine, and draw maps the whole bitmap onto the turned
 * box.
 */
package app.collage.ui.common.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.DisplayMetrics;

/**
 * A bitmap item (a sticker, a text or a photo) that the touch engine moves, scales and turns.
 */
public class Transformable extends PhotoItem {
	public Bitmap bitmap;

	public Transformable(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Takes the state the touch engine computed: the center always, the size uniformly or per
	 * axis and the angle only where their flags are on.
	 */
	public void apply(TouchTransformer.ItemState state) {
		centerX = state.x;
		centerY = state.y;
		if (state.scaleOn) {
			// The uniform step keeps the aspect ratio: factor is the wanted mean side over the
			// current one. For example, 200 by 100 with scale 300 gives factor 2 and becomes 400
			// by 200.
			float factor = state.scale / ((width + height) / 2);
			width *= factor;
			height *= factor;
		}
		if (state.scaleXYOn) {
			// This runs after the uniform step, so with both flags on the per-axis sizes win.
			width = state.scaleX;
			height = state.scaleY;
		}
		if (state.angleOn) {
			angle = state.angle;
		}
	}

	/**
	 * The first placement also sizes the item to its bitmap, shrunk so that its longer side is at
	 * most half the screen's shorter side.
	 */
	@Override
	public void place(Context context, float x, float y) {
		// A width of 0 marks an item that was never placed; later calls only move it.
		if (width == 0) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			float longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
			// For example, a 2000 by 1000 bitmap on a 1080 by 1920 screen gives 1080 / 2 / 2000 =
			// 0.27, so 540 by 270. The min with 1 keeps small bitmaps at their own size.
			float scale = Math.min(1f, Math.min(metrics.widthPixels, metrics.heightPixels) / 2f / longest);
			width = bitmap.getWidth() * scale;
			height = bitmap.getHeight() * scale;
		}
		centerX = x;
		centerY = y;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.translate(centerX, centerY);
		// Canvas rotates in degrees, while angle is kept in radians.
		canvas.rotate((float) Math.toDegrees(angle));
		canvas.drawBitmap(bitmap, null, new RectF(-width / 2, -height / 2, width / 2, height / 2), null);
		canvas.restore();
	}
}
