/*
 * A class with no fields or methods, whose instances carry only their type.
 */
package unnamed;

public class AdEventData {
}
