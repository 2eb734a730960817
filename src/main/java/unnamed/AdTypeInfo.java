/*
 * Describes a named ad type by its event type and two flags.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdTypeInfo extends Named {
    @NotNull EventType2 getType();

    boolean isValid();

    boolean isEnabled();
}
