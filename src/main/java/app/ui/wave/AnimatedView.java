/*
 * Holds the settings a dot indicator shares (dot radius, colour, width, position) and the listener
 * to notify. Subclasses build their dots from these fields in initDots, so the fields have to be
 * set before that call.
 */
package app.ui.wave;

import android.graphics.Canvas;
import android.graphics.PointF;

/**
 * Base of the dot indicators that a hosting view draws: the host sets the fields, calls initDots
 * and startAnimations, redraws from the listener and calls drawDots from its onDraw.
 */
public abstract class AnimatedView {

  /**
   * Told on every animation frame that the dots have moved.
   */
  public interface DotsChangeListener {
    void onDotsChanged();
  }

  public int radius;
  public int color;
  public int width;
  public PointF position = new PointF();
  public DotsChangeListener dotsChangeListener;

  public abstract void initDots();

  public abstract void startAnimations();

  public abstract void drawDots(Canvas canvas);
}
