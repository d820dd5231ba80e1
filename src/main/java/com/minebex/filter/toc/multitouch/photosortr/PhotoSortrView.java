/*
 * Draws a list of PhotoItem objects in list order, so the last item appears on top, and lets the
 * user transform them by handing each accepted MotionEvent to a TouchTransformer built with this
 * view as its callback. Through the callbacks the view reports each item's state, picks the
 * topmost item under a point, applies new states and raises a moved item to the top. onItemMoved
 * and onItemTransformed copy the transformer's TouchState into the shared touchState field. onDraw
 * reads that field for the optional pointer circles, and the delete dialog reads it to find its
 * target. loadItems must be called to supply and place the items, and touches are handled only
 * while MainActivity.stickerButtonLayout is visible.
 */
package com.minebex.filter.toc.multitouch.photosortr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.collage.ui.common.touch.PhotoItem;
import app.collage.ui.common.touch.Transformable;
import app.collage.ui.common.touch.TouchTransformer;

import com.minebex.filter.toc.MainActivity;

import java.util.ArrayList;

public class PhotoSortrView extends View implements TouchTransformer.TransformCallback<PhotoItem> {
    // Detects double taps, which ask to delete the touched item.
    public GestureDetector gestureDetector;

    public ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();

    // Touch handling.
    public TouchTransformer<PhotoItem> transformer = new TouchTransformer<PhotoItem>(this);
    // Shared state object to avoid allocating in touch handling code.
    public TouchTransformer.TouchState touchState = new TouchTransformer.TouchState();
    // The pointer circles are turned off by default. If true, the pointers
    // will be visible on the screen.
    public boolean showPointers = false;

    // Mode bits used as flags in writeItemState; cycled through 0..2 by cycleMode.
    public int sortMode = 1;

    public Paint paint = new Paint();

    /**
     * In portrait primarySize is the smaller screen dimension and secondarySize the larger one; in
     * landscape it is the reverse, so primarySize follows the width either way.
     */
    public int primarySize, secondarySize;

    /**
     * Only this constructor creates the double-tap detector, after delegating to the
     * three-argument one; onTouchEvent calls that detector on every event.
     */
    public PhotoSortrView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.gestureDetector = new GestureDetector(context, new DoubleTapListener());
    }

    public PhotoSortrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = context.getResources();
        // Set up pointer drawing.
        paint.setColor(0xFFFFFF00);
        paint.setStrokeWidth(5.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Screen width and height in the current orientation, used to place new items.
        DisplayMetrics metrics = res.getDisplayMetrics();
        boolean isLandscape = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Example: a 1080x2340 display in portrait gives primarySize 1080 and secondarySize 2340.
        primarySize = isLandscape ? Math.max(metrics.widthPixels, metrics.heightPixels) : Math.min(metrics.widthPixels, metrics.heightPixels);
        secondarySize = isLandscape ? Math.min(metrics.widthPixels, metrics.heightPixels) : Math.max(metrics.widthPixels, metrics.heightPixels);
    }


    /**
     * Keeps the caller's list itself rather than a copy, so later removals and reorders here
     * change that same list. A single item is centred at (primarySize/2, secondarySize/2); with
     * several, each gets a random position; an empty list places nothing.
     */
    public final void loadItems(Context context, ArrayList<PhotoItem> items) {
        this.items = items;
        Log.d("PhotoSortrView", "Width: " + getWidth());
        Log.d("PhotoSortrView", "Height: " + getHeight());
        int size = items.size();
        if (size == 1) {
            items.get(0).place(context,primarySize/2,secondarySize/2);
        } else {
            for (int i = 0; i < size; i++) {
                // Both ranges reduce to 2*(primarySize/2) - 200 because the half-sizes cancel:
                // with primarySize 1080, x and y each fall in [0, 880), and secondarySize does not
                // affect y.
                float x = (float) (Math.random() * ((primarySize/2+primarySize/2-100.0f) - (primarySize/2-primarySize/2+100)));
                float y = (float) (Math.random() * (((secondarySize/2+primarySize/2)-100.0f) - (secondarySize/2 -primarySize/2+100.0f)));
                items.get(i).place(context, x, y);
            }
        }
    }

    /**
     * Starting from the default 1, repeated calls give 2, 0, 1, and so on; invalidate schedules a
     * redraw.
     */
    public final void cycleMode() {
        sortMode = (sortMode + 1) % 3;
        invalidate();
    }

    /**
     * The third argument is the mean of width and height, e.g. 300 for a 400x200 item. While bit 2
     * of sortMode is clear, the flag beside that mean is true and the flag beside width and height
     * is false; setting the bit reverses them. Bit 1 drives the flag beside the angle, so the
     * default mode 1 sets the first flag and the angle flag.
     */
    @Override
    public void writeItemState(PhotoItem data, TouchTransformer.ItemState state) {
        state.set(
                data.centerX,
                data.centerY,
                (sortMode & 2) == 0,
                (data.width + data.height) / 2.0f,
                (sortMode & 2) != 0,
                data.width,
                data.height,
                (sortMode & 1) != 0,
                data.angle);
    }

    /**
     * Items are painted in list order, so later ones cover earlier ones.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0, size = items.size(); i < size; i++) {
            PhotoItem data = items.get(i);
            data.draw(canvas);
        }
        // Only the first two pointers are drawn. Each circle's radius is 50 + 80 * pointerRadius,
        // e.g. 90 px for 0.5, and a line joins the two when both are down.
        if (showPointers && touchState.active) {
            float[] x = touchState.pointerX, y = touchState.pointerY, r = touchState.pointerRadius;
            // Draw the rubber band and the two pointers.
            int n = Math.min(touchState.pointerCount, 2);
            for (int i = 0; i < n; i++) {
                canvas.drawCircle(x[i], y[i], 50 + 80 * r[i], paint);
            }

            if (n == 2) {
                canvas.drawLine(x[0], y[0], x[1], y[1], paint);
            }
        }
    }

    /**
     * Copying the state keeps the pointer drawing and the delete lookup current. A null item only
     * triggers a redraw.
     */
    @Override
    public void onItemMoved(PhotoItem item, TouchTransformer.TouchState touchState) {
        this.touchState.copyFrom(touchState);
        // Items are ordered back-to-front, so we just remove the item and re-add it
        // to put it on top in z-order.
        if (item != null) {
            // Moving the item to the end makes onDraw paint it last and findItemAt test it first.
            items.remove(item);
            items.add(item);
        }
        invalidate();
    }
    /**
     * Returning true makes gestureDetector.onTouchEvent report the double tap as handled, which
     * onTouchEvent takes as the cue to open the delete dialog; other gestures keep the default
     * false.
     */
    public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        try {
            // Touches return false unless the sticker button layout is visible, and any exception
            // while handling them also returns false.
            if(MainActivity.stickerButtonLayout.getVisibility()==View.VISIBLE) {
                if (gestureDetector.onTouchEvent(event)) {
                    // The dialog opens whenever the list is non-empty, even with nothing under the
                    // finger; then findItemAt returns null, and remove(null) drops nothing unless
                    // the list holds a null.
                    if(items.size()>0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Delete");
                        builder.setMessage("Are you sure you want to delete").setCancelable(true)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // The target is looked up when Yes is pressed, from the
                                        // state last copied by onItemMoved or onItemTransformed,
                                        // not from the double-tap event.
                                        items.remove(findItemAt(touchState));
                                        invalidate();

                                    }
                                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }


                // The event still reaches the transformer after the dialog is shown, and its
                // result becomes the return value.
                return transformer.handleTouch(event);

            }
        }
        catch (Exception e)
        {
            return false;
        }
        return  false;
    }

    /**
     * Copies the touch state before applying the new one, casts the item to Transformable to apply
     * it, and always returns true.
     */
    @Override
    public boolean onItemTransformed(PhotoItem data, TouchTransformer.ItemState newState, TouchTransformer.TouchState state) {
        touchState.copyFrom(state);
        ((Transformable) data).apply(newState);
        invalidate();
        return true;
    }

    // Return the topmost item containing the point, or null if none.
    @Override
    public final PhotoItem findItemAt(TouchTransformer.TouchState state) {
        // Scans from the end because the last item is drawn on top, so the first hit is the
        // topmost.
        float x = state.x, y = state.y;
        for (int i = items.size() - 1; i >= 0; i--) {
            PhotoItem data = items.get(i);
            if (data.contains(x, y)) return data;
        }
        return null;
    }
}
