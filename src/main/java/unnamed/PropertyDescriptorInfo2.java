/*
 * Declares the view of a Kotlin property: its accessors, its backing and delegate fields, its type
 * parameters and the properties it overrides. Several inherited return types are narrowed to this
 * interface.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PropertyDescriptorInfo2 extends CallableMemberDescriptor, Descriptor2 {
    @NotNull
    PropertyDescriptorInfo2 getBaseDescriptor();

    PropertyDescriptorInfo2 substituteTypes(@NotNull TypeSubstitutor typeSubstitutor);

    @NotNull
    @Override
    Collection<? extends PropertyDescriptorInfo2> getOverriddenDescriptors();

    /**
     * The getter, the setter and both fields are nullable, so a property may lack any of them.
     */
    @Nullable
    PropertyGetter getGetter();

    @Nullable
    PropertySetter getSetter();

    @Nullable
    PropertyFieldDescriptor getBackingField();

    @Nullable
    PropertyFieldDescriptor getDelegateField();

    @NotNull
    List<ValueParameter> getTypeParameterList();
}
