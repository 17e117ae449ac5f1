/*
 * Holds two values; the constructor takes second before first.
 */
package unnamed;

public final class ResolvedPair {
    public final FirstElement first;
    public final SecondElement second;

    public ResolvedPair(SecondElement second, FirstElement first) {
        this.first = first;
        this.second = second;
    }
}
