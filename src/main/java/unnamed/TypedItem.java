package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A type extension for the items.
 */
public interface TypedItem extends Named {
    /**
     * Returns the item type.
     */
    @NotNull EventType2 getType();

    boolean isEnabled();
}
