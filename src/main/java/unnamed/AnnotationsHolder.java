package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AnnotationsHolder {
    /**
     * Returns the annotations of this element.
     */
    @NotNull
    AnnotationContainer getAnnotations();
}
