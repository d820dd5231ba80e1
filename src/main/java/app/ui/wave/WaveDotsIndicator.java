/*
 * Draws a row of five dots that bob up and down in a staggered wave. initDots builds the dots at
 * the view's position, startAnimations gives each dot its own repeating animator that moves its y
 * and tells the listener on every frame, and drawDots spreads the dots sideways by shifting the
 * canvas. initDots must run before the other two, since both index the dots array.
 */
package app.ui.wave;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import app.ui.loading.dot.Dot;

public class WaveDotsIndicator extends AnimatedView {

  public Dot[] dots;

  public int dotCount = 5;
  /**
   * Horizontal slot of each dot in spacing units, centred on position.x; it needs at least
   * dotCount entries or drawDots reads past its end.
   */
  public int[] dotOffsets = { -2, -1, 0, 1, 2 };

  public float dotSpacing;
  /**
   * The running animators, one a dot, kept so that they can be cancelled.
   */
  public ValueAnimator[] animators;

  @Override public void initDots() {
    dots = new Dot[dotCount];
    // Works out to 0.09 of radius, e.g. radius 100 gives 10 - 1 = 9; that value is both each dot's
    // radius and half the gap between centres, so neighbouring dots just touch.
    dotSpacing = radius * 1.0f / 10 - (radius * 1.0f / 100);
    for (int i = 0; i < dotCount; i++) {
      dots[i] = new Dot();
      dots[i].paint.setColor(color);
      dots[i].radius = dotSpacing;
      dots[i].center.set(position.x, position.y);
    }
  }

  /**
   * Starts one endless bounce a dot, in place of any that are running.
   */
  @Override public void startAnimations() {
    // Cancels the earlier set first so repeated calls don't leave old animators moving the same
    // dots.
    stopAnimations();
    animators = new ValueAnimator[dotCount];
    for (int i = 0; i < dotCount; i++) {
      final int index = i;
      float startY = position.y;
      float topY = width * 1f / 4;
      float bottomY = width * 3f / 4;
      ValueAnimator animator =
          ValueAnimator.ofFloat(startY, topY, bottomY, startY);
      animator.setDuration(1000);
      // The delay applies only before the first cycle, so dot 4 trails dot 0 by 480 ms on every
      // repeat, which is what makes the wave.
      animator.setStartDelay(i * 120);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
          // Only y changes here; x stays at position.x and the sideways spread comes from
          // drawDots.
          dots[index].center.set(position.x,
              (Float) animation.getAnimatedValue());
          if (dotsChangeListener != null) {
            dotsChangeListener.onDotsChanged();
          }
        }
      });
      animators[i] = animator;
      animator.start();
    }
  }

  /**
   * Cancels the running animators; the host calls it when the indicator leaves the screen.
   */
  public void stopAnimations() {
    if (animators != null) {
      for (ValueAnimator animator : animators) {
        animator.cancel();
      }
    }
  }

  @Override public void drawDots(Canvas canvas) {
    for (int i = 0; i < dotCount; i++) {
      // save and restore keep each translate local so shifts don't pile up, e.g. offset -2 with
      // spacing 9 draws that dot 36 px left.
      canvas.save();
      canvas.translate(dotOffsets[i] * dotSpacing * 2, 0);
      canvas.drawCircle(dots[i].center.x, dots[i].center.y, dots[i].radius,
          dots[i].paint);
      canvas.restore();
    }
  }
}
