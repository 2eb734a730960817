/*
 * Descriptor and declaration that exposes a source ClassId2, its subtypes, and contributed
 * descriptors filtered by name.
 */
package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface DescriptorNode extends Descriptor, Declaration {

    @NotNull
    ClassId2 getSource();

    @NotNull
    Collection<DescriptorNode> getSubtypes();

    @NotNull
    Collection<ClassifierDescriptor> getContributedDescriptors(@NotNull Function1<? super Name, Boolean> nameFilter);
}
