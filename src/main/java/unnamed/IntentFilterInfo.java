package unnamed;

/**
 * A type with no members.
 */
public class IntentFilterInfo {
}
