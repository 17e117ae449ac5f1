/*
 * A MessageParser implementation with no members of its own.
 */
package unnamed;

public final class DefaultMessageParser implements MessageParser {
}
