/*
 * Draws a horizontal bar. adjustCanvas must run first: it records the clip width and the
 * half-thickness and moves the origin. fillTrack and fillIndicator then draw rectangles in those
 * coordinates, with positions as fractions of the width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/** Draws a linear track and its indicator segments across the canvas's clip. */
public final class DrawingDelegate {
    public final IndicatorSpec spec;
    private float width;
    private float halfThickness;

    public DrawingDelegate(IndicatorSpec spec) {
        this.spec = spec;
    }

    /** Origin at the left of the clip's center line; thickness as far as the track has grown. */
    public void adjustCanvas(Canvas canvas, float growFraction) {
        Rect clip = canvas.getClipBounds();
        width = clip.width();
        // Example: thickness 8 at grow fraction 0.5 gives a half-thickness of 2, so the bar is 4
        // pixels high.
        halfThickness = spec.trackThickness * growFraction / 2f;
        // The translation stays on the canvas, so callers need to save and restore around the
        // drawing.
        canvas.translate(clip.left, clip.exactCenterY());
    }

    public void fillTrack(Canvas canvas, Paint paint) {
        fillIndicator(canvas, paint, 0f, 1f, spec.trackColor);
    }

    /** start and end are fractions of the track's length; the paint's alpha is the drawable's. */
    public void fillIndicator(Canvas canvas, Paint paint, float start, float end, int color) {
        int alpha = paint.getAlpha();
        paint.setColor(color);
        // The color's alpha is scaled by the drawable's: color alpha 128 with paint alpha 255
        // gives 128, and paint alpha 0 hides the segment.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        canvas.drawRect(start * width, -halfThickness, end * width, halfThickness, paint);
        // Restoring the paint's alpha lets the next segment scale from the drawable's alpha, not
        // from this color's.
        paint.setAlpha(alpha);
    }
}
