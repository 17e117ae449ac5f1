/*
 * Plain mutable settings whose defaults set no size limit and full quality.
 */
package unnamed;

/** Limits for a picked image: null sizes do not limit, quality is 0-100. */
public final class OutputOptions {
    public Double maxWidth;
    public Double maxHeight;
    public int quality = 100;
}
