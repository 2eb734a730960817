/*
 * Empty class with no fields or methods; it holds no configuration itself.
 */
package unnamed;

public class RomConfig {
}
