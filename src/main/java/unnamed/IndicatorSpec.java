/*
 * Mutable size and color fields that DrawingDelegate reads while drawing.
 */
package unnamed;

/** Sizes and colors of a linear progress indicator. */
public final class IndicatorSpec {
    public int trackThickness;
    public int trackColor;
}
