/*
 * Appends pairs to a builder as they come; the separator is empty before the first pair.
 */
package unnamed;

/**
 * Builds "Name{a=1, b=x}" from a class name and its name=value pairs, in the order added.
 */
public final class StringDescriber {
    private final StringBuilder text;
    private String separator = "";

    public StringDescriber(String className) {
        this.text = new StringBuilder(className).append('{');
    }

    public StringDescriber addValue(Object value, String name) {
        this.text.append(this.separator).append(name).append('=').append(value);
        this.separator = ", ";
        return this;
    }

    public StringDescriber addLong(String name, long value) {
        // Example: new StringDescriber("P").addValue(1, "x").addLong("y", 2) prints P{x=1, y=2};
        // note that addValue takes the value first.
        return addValue(value, name);
    }

    @Override
    public String toString() {
        return this.text + "}";
    }
}
