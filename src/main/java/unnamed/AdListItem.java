/*
 * Declares no state or behaviour; an instance is distinguished only by its class.
 */
package unnamed;

public class AdListItem {
}
