/*
 * Each MotionEvent is read into touch: at most two pointers and their middle point. A first down
 * asks the callback for the item, and anchor snapshots the pointers and the item's state. Every
 * later pointer down or up re-anchors, so adding or lifting a finger restarts the gesture without
 * a jump. Each move builds newState from the anchored state plus the change in middle point, span
 * and angle since the anchor, and hands it to onItemTransformed. An up or a cancel drops the item.
 */
package app.collage.ui.common.touch;

import android.view.MotionEvent;

/**
 * Turns a canvas's touch events into changes of one item: one finger drags the touched item, two
 * fingers also scale it (uniformly or per axis) and turn it. The callback finds the item, tells
 * its current state and takes the new one.
 */
public class TouchTransformer<T> {

	/**
	 * The canvas side of the engine.
	 */
	public interface TransformCallback<T> {
		/**
		 * The topmost item under the touch, or null.
		 */
		T findItemAt(TouchState touchState);

		/**
		 * Must fill state with the item's current center, scale, scaleX, scaleY, angle and flags,
		 * because every move is computed relative to it.
		 */
		void writeItemState(T item, ItemState state);

		/**
		 * handleTouch ignores the return value.
		 */
		boolean onItemTransformed(T item, ItemState newState, TouchState touchState);

		/**
		 * Told when a touch starts (with the touched item or null) and when it ends (null).
		 */
		void onItemMoved(T item, TouchState touchState);
	}

	/**
	 * Up to two pointers and their middle point x, y.
	 */
	public static class TouchState {
		public boolean active;
		public int pointerCount;
		/**
		 * Only two slots exist; readPointers stops after filling them, so a third finger is not
		 * read.
		 */
		public float[] pointerX = new float[2], pointerY = new float[2], pointerRadius = new float[2];
		public float x, y;

		public void copyFrom(TouchState other) {
			active = other.active;
			pointerCount = other.pointerCount;
			System.arraycopy(other.pointerX, 0, pointerX, 0, 2);
			System.arraycopy(other.pointerY, 0, pointerY, 0, 2);
			System.arraycopy(other.pointerRadius, 0, pointerRadius, 0, 2);
			x = other.x;
			y = other.y;
		}

		public float spanX() {
			// For example, fingers 10 px apart in x give 30 here, not 10.
			return Math.max(Math.abs(pointerX[1] - pointerX[0]), MIN_SPAN);
		}

		public float spanY() {
			return Math.max(Math.abs(pointerY[1] - pointerY[0]), MIN_SPAN);
		}

		public float span() {
			return Math.max((float) Math.hypot(pointerX[1] - pointerX[0], pointerY[1] - pointerY[0]), MIN_SPAN);
		}

		public float angle() {
			return (float) Math.atan2(pointerY[1] - pointerY[0], pointerX[1] - pointerX[0]);
		}
	}

	/**
	 * An item's center, size and angle, with flags for what a two-finger gesture may change:
	 * scale is the mean of width and height, scaleX and scaleY the width and height.
	 */
	public static class ItemState {
		public float x, y, scale, scaleX, scaleY, angle;
		public boolean scaleOn, scaleXYOn, angleOn;

		public void set(float x, float y, boolean scaleOn, float scale, boolean scaleXYOn,
				float scaleX, float scaleY, boolean angleOn, float angle) {
			this.x = x;
			this.y = y;
			this.scaleOn = scaleOn;
			this.scale = scale;
			this.scaleXYOn = scaleXYOn;
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.angleOn = angleOn;
			this.angle = angle;
		}
	}

	/**
	 * Pointer spans below this many pixels count as this many, so close fingers don't blow up
	 * the scale.
	 */
	public static final float MIN_SPAN = 30f;

	public TransformCallback<T> callback;
	public T item;
	public TouchState touch = new TouchState();
	public TouchState startTouch = new TouchState();
	public ItemState startState = new ItemState();
	public ItemState newState = new ItemState();

	public TouchTransformer(TransformCallback<T> callback) {
		this.callback = callback;
	}

	public boolean handleTouch(MotionEvent event) {
		int action = event.getActionMasked();
		// For a lifting pointer its index is skipped, so the anchor taken on ACTION_POINTER_UP
		// already reflects only the fingers that stay down.
		readPointers(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			item = callback.findItemAt(touch);
			callback.onItemMoved(item, touch);
			// Runs after findItemAt so that startState is read from the newly found item.
			anchor();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			anchor();
			break;
		case MotionEvent.ACTION_MOVE:
			if (item != null) {
				float scale = startState.scale, scaleX = startState.scaleX, scaleY = startState.scaleY;
				float angle = startState.angle;
				// Scale and angle change only while two fingers were down at the anchor and still
				// are; otherwise only the center moves.
				if (touch.pointerCount == 2 && startTouch.pointerCount == 2) {
					// Scale follows the ratio of spans: fingers going from 100 to 150 px apart
					// turn a scale of 2 into 3.
					scale *= touch.span() / startTouch.span();
					scaleX *= touch.spanX() / startTouch.spanX();
					scaleY *= touch.spanY() / startTouch.spanY();
					// Adds the turn of the line between the two fingers since the anchor, in
					// radians from atan2.
					angle += touch.angle() - startTouch.angle();
				}
				// The center moves by the shift of the middle point, so a two-finger pinch also
				// pans.
				newState.set(startState.x + touch.x - startTouch.x, startState.y + touch.y - startTouch.y,
						startState.scaleOn, scale, startState.scaleXYOn, scaleX, scaleY,
						startState.angleOn, angle);
				callback.onItemTransformed(item, newState, touch);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touch.active = false;
			item = null;
			callback.onItemMoved(null, touch);
			break;
		}
		// Every event is consumed, even when no item was hit.
		return true;
	}

	/**
	 * Takes up to two pointers of the event, leaving out the one at skipIndex (a lifting pointer).
	 */
	public void readPointers(MotionEvent event, int skipIndex) {
		int n = 0;
		for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
			if (i != skipIndex) {
				touch.pointerX[n] = event.getX(i);
				touch.pointerY[n] = event.getY(i);
				touch.pointerRadius[n] = event.getSize(i);
				n++;
			}
		}
		touch.pointerCount = n;
		touch.active = true;
		touch.x = n == 2 ? (touch.pointerX[0] + touch.pointerX[1]) / 2 : touch.pointerX[0];
		touch.y = n == 2 ? (touch.pointerY[0] + touch.pointerY[1]) / 2 : touch.pointerY[0];
	}

	/**
	 * Starts a new gesture from the current pointers and the item's current state.
	 */
	public void anchor() {
		startTouch.copyFrom(touch);
		if (item != null) {
			// With no item, only the pointer snapshot is taken and startState keeps older values;
			// moves never read them, since a move requires an item.
			callback.writeItemState(item, startState);
		}
	}
}
