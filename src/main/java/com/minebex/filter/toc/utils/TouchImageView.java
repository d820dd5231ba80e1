/*
 * Shows a photo through a matrix that first fits it to cover the view and then follows touches:
 * one finger pans once it passes the touch slop, two fingers zoom about their midpoint, and a
 * touch that never moved ends in performClick. fitImage runs both when a bitmap is set and when
 * the size changes, because either can come first, and it does nothing until a drawable and a
 * width both exist. imageMatrix is the one transform kept across events; gestures post-multiply
 * it, and each new fit resets it through setScale.
 */
package com.minebex.filter.toc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A grid slot: its photo fills the slot, pans with one finger and zooms with two. A tap that
 * does not move is a click.
 */
public class TouchImageView extends ImageView {
	/**
	 * Every change is followed by setImageMatrix so the view redraws with the new transform.
	 */
	public Matrix imageMatrix = new Matrix();
	/**
	 * Last position of the dragging finger; pans are measured from here.
	 */
	public PointF last = new PointF();
	/**
	 * Finger distance at the previous two-finger event; each move scales by its ratio to this
	 * value.
	 */
	public float lastSpan;
	/**
	 * Set once the gesture pans or adds a second finger; it stops the click on release and lets
	 * later pans skip the slop check.
	 */
	public boolean moved;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		fitImage();
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/**
	 * Scales the photo to cover the slot and centers it.
	 */
	public final void fitImage() {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0) {
			return;
		}
		// The larger ratio makes the photo cover the slot and crops the longer side: a 200x100
		// photo in a 100x100 slot scales by max(0.5, 1) = 1 and is shifted by -50 px so it stays
		// centred.
		float scale = Math.max((float) getWidth() / drawable.getIntrinsicWidth(),
				(float) getHeight() / drawable.getIntrinsicHeight());
		imageMatrix.setScale(scale, scale);
		imageMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2,
				(getHeight() - drawable.getIntrinsicHeight() * scale) / 2);
		setImageMatrix(imageMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			last.set(event.getX(), event.getY());
			moved = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpan = span(event);
			moved = true;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays keeps dragging from where it is.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(stays), event.getY(stays));
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float span = span(event);
				// The ratio is relative: spans of 40 then 80 give 2, which doubles the current
				// zoom rather than setting an absolute zoom.
				float scale = span / lastSpan;
				imageMatrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
				lastSpan = span;
			} else {
				float dx = event.getX() - last.x, dy = event.getY() - last.y;
				// Until the slop is crossed, last is not updated, so the first pan moves by the
				// whole distance since the finger went down.
				if (moved || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					imageMatrix.postTranslate(dx, dy);
					last.set(event.getX(), event.getY());
					moved = true;
				}
			}
			setImageMatrix(imageMatrix);
			break;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				performClick();
			}
			break;
		}
		// Returning true for every event keeps the moves and the final up coming to this view.
		return true;
	}

	/**
	 * Distance between the first two pointers, at least 1 px.
	 */
	public static float span(MotionEvent event) {
		// The 1 px floor keeps span / lastSpan from dividing by zero when two fingers share a
		// point.
		return Math.max(1f, (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)));
	}
}
