/*
 * Base drawable for a progress indicator. It shares one anti-aliased Paint with subclasses and,
 * when it becomes visible with animation, animates a grow fraction from 0 to 1 over 500 ms. Each
 * animator frame stores the fraction and invalidates, so drawing code reads getGrowFraction to
 * scale the track; alpha and color filter go straight to the paint.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A drawable that grows its track in when it is shown with animation. */
public abstract class BaseProgressDrawable extends Drawable {
    public final Context context;
    public final IndicatorSpec spec;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public DurationScaleProvider durationScaleProvider = new DurationScaleProvider();
    private final ValueAnimator growAnimator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Starts at 1, so a drawable drawn before any visibility change shows the full track.
     */
    private float growFraction = 1f;

    public BaseProgressDrawable(Context context, IndicatorSpec spec) {
        this.context = context;
        this.spec = spec;
        growAnimator.setDuration(500);
        growAnimator.addUpdateListener(a -> {
            growFraction = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    /** Returns whether the visibility changed. */
    public boolean updateState(boolean visible, boolean animationChanged, boolean animationDesired) {
        // The superclass always gets restart false; the caller's restart flag only reaches this
        // method as animationChanged.
        boolean changed = super.setVisible(visible, false);
        // A running grow is cancelled before the fraction is set, so hiding mid-animation snaps to
        // 0 and no later frame writes a partial value.
        growAnimator.cancel();
        growFraction = visible ? 1f : 0f;
        // Example: going from hidden to visible with animation desired makes changed true, so the
        // track regrows from 0; if it is already visible and animationChanged is false, it does
        // not animate and the fraction stays 1.
        if (visible && animationDesired && (changed || animationChanged)) {
            growAnimator.start();
        }
        return changed;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Always asks for animation; a subclass that wants none must call updateState directly.
        return updateState(visible, restart, true);
    }

    /** True while the track grows in. */
    public boolean isRunning() {
        return growAnimator.isRunning();
    }

    public float getGrowFraction() {
        return growFraction;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
