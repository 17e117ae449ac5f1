/*
 * Draws a progress indicator, leaving geometry to a DrawingDelegate and the moving segments to an
 * IndicatorAnimator. draw fills the track first, then one indicator segment for each entry in the
 * animator's segmentColors. updateState cancels the animation at once whenever the drawable is not
 * running, and starts it when the drawable is visible and animation is wanted.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.Settings;

public final class ProgressDrawable extends BaseProgressDrawable {
    public IndicatorAnimator animatorDelegate;
    public DrawingDelegate drawingDelegate;

    @Override
    public final boolean updateState(boolean visible, boolean animationChanged, boolean animationDesired) {
        boolean changed = super.updateState(visible, animationChanged, animationDesired);
        if (!isRunning()) {
            this.animatorDelegate.cancelImmediately();
        }
        DurationScaleProvider scaleProvider = this.durationScaleProvider;
        ContentResolver contentResolver = context.getContentResolver();
        scaleProvider.getClass();
        Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f);
        if (visible && animationDesired) {
            this.animatorDelegate.start();
        }
        return changed;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = new Rect();
        // Nothing is drawn when the bounds are empty, the drawable is hidden or the canvas clip is
        // empty; save and restore keep the delegate's canvas changes from reaching later drawing.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(bounds)) {
            canvas.save();
            this.drawingDelegate.adjustCanvas(canvas, getGrowFraction());
            Paint paint = this.paint;
            this.drawingDelegate.fillTrack(canvas, paint);
            int i = 0;
            while (true) {
                IndicatorAnimator animator = this.animatorDelegate;
                int[] colors = animator.segmentColors;
                if (i < colors.length) {
                    // Segment i reads its start and end from segmentPositions[2i] and [2i+1], so
                    // with two colors the second segment uses positions 2 and 3.
                    this.drawingDelegate.fillIndicator(canvas, paint, animator.segmentPositions[i * 2], animator.segmentPositions[(i * 2) + 1], colors[i]);
                    i++;
                } else {
                    canvas.restore();
                    return;
                }
            }
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.drawingDelegate.spec.trackThickness;
    }

    @Override
    public final int getIntrinsicWidth() {
        this.drawingDelegate.getClass();
        // -1 tells the framework the drawable has no intrinsic width, so it stretches to its
        // bounds.
        return -1;
    }

    public ProgressDrawable(Context context, IndicatorSpec indicatorSpec) {
        super(context, indicatorSpec);
    }
}
