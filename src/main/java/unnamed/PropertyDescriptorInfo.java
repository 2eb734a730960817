/*
 * Adds to a descriptor base the delegation, const and compile-time value queries for a property.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface PropertyDescriptorInfo extends KotlinDescriptorBase {
    boolean isDelegated();

    @Nullable
    ConstantValue2<?> getCompileTimeValue();

    boolean isConst();

    boolean hasConstantValue();

}
