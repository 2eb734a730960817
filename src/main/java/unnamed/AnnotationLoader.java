/*
 * Declares how annotations of Kotlin metadata declarations are loaded from ProtoBuf messages, with
 * A as the produced annotation type. Each member but one returns a non-null list of A for one kind
 * of declaration. Class, callable, parameter, property and enum-entry loaders take a ProtoContext
 * for the enclosing container. The type and type-parameter loaders resolve names through a
 * ProtoNameResolver instead.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnnotationLoader<A, C> {
    @NotNull
    List<A> loadClassAnnotations(@NotNull ProtoContext.ClassContext container);

    @NotNull
    List<A> loadCallableAnnotations(@NotNull ProtoContext container, @NotNull ProtoMessage proto, @NotNull AnnotatedCallableKind kind);

    @NotNull
    List<A> loadValueParameterAnnotations(@NotNull ProtoContext container, @NotNull ProtoMessage callableProto, @NotNull AnnotatedCallableKind kind, int parameterIndex, @NotNull ProtoBuf.ValueParameter proto);

    @NotNull
    List<A> loadExtensionReceiverParameterAnnotations(@NotNull ProtoContext container, @NotNull ProtoMessage proto, @NotNull AnnotatedCallableKind kind);

    @NotNull
    List<A> loadTypeParameterAnnotations(@NotNull ProtoBuf.TypeParameter proto, @NotNull ProtoNameResolver nameResolver);

    @NotNull
    List<A> loadTypeAnnotations(@NotNull ProtoBuf.Type proto, @NotNull ProtoNameResolver nameResolver);

    @NotNull
    List<A> loadPropertyAnnotations(@NotNull ProtoContext container, @NotNull ProtoBuf.Property proto);

    @NotNull
    List<A> loadPropertyBackingFieldAnnotations(@NotNull ProtoContext container, @NotNull ProtoBuf.Property proto);

    /**
     * The only member that returns a single nullable C instead of a list, so callers must handle
     * null.
     */
    @Nullable
    C loadPropertyDelegatedFieldAnnotations(@NotNull ProtoContext container, @NotNull ProtoBuf.Property proto, @NotNull FunctionType expectedType);

    @NotNull
    List<A> loadEnumEntryAnnotations(@NotNull ProtoContext container, @NotNull ProtoBuf.EnumEntry proto);
}
