/*
 * Contract for an element located in a source file, exposing a non-null file path and a Kotlin
 * Position.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.incremental.components.Position;

import org.jetbrains.annotations.NotNull;

public interface SourceFileLocation {
    @NotNull
    String getFilePath();

    @NotNull
    Position getPosition();
}
