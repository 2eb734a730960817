/*
 * Interface that resolves a ClassId to a ResolvedClass and may return null when there is no
 * result.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RequestResolver {

    @Nullable
    ResolvedClass resolveRequest(@NotNull ClassId classId);

}
