package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A declaration element that has a name.
 */
public interface NamedItem extends Declaration {
    @NotNull Name getName();
}
