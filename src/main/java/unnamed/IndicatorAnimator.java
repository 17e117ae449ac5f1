/*
 * Drives an animator that repeats forever, one cycle every 1800 ms. Each frame recomputes one
 * start/end pair per color and invalidates the drawable, which reads segmentPositions and
 * segmentColors to draw.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

/** Moves the indicator segments along the track, one [start, end] pair per color. */
public final class IndicatorAnimator {
    public final int[] segmentColors;
    public final float[] segmentPositions;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public IndicatorAnimator(int[] colors, Drawable drawable) {
        this.segmentColors = colors;
        this.segmentPositions = new float[colors.length * 2];
        animator.setDuration(1800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            // The track is split into colors+1 equal slots. Example: with two colors at f 0.5, the
            // segments run from 0.167 to 0.5 and from 0.5 to 0.833.
            int n = colors.length + 1;
            for (int i = 0; i < colors.length; i++) {
                segmentPositions[2 * i] = (i + f) / n;
                segmentPositions[2 * i + 1] = (i + 1 + f) / n;
            }
            drawable.invalidateSelf();
        });
    }

    public void start() {
        animator.start();
    }

    public void cancelImmediately() {
        // cancel leaves segmentPositions at the last frame's values.
        animator.cancel();
    }
}
