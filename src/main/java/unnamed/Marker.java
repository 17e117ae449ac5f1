/*
 * A mutable holder for one marker name, null until assigned.
 */
package unnamed;

public final class Marker {

    public String name;
}
