/*
 * Plain holder that an indicator fills in and reads when drawing; the paint is anti-aliased so
 * round edges are smoothed.
 */
package app.ui.loading.dot;

import android.graphics.Paint;
import android.graphics.PointF;

/**
 * One dot of an indicator: its paint, radius and center.
 */
public class Dot {
  public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public float radius;
  public PointF center = new PointF();
}
