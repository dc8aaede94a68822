/*
 * An interface with no members, so implementing it adds no methods to write.
 */
package item;

public interface Item {
}
