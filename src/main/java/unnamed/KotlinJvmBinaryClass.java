/*
 * Describes a compiled class that exposes its class id, header and location, and lets callers walk
 * its annotations and members through nested visitor callbacks. Each visit method that opens a
 * nested structure returns another visitor, declared nullable, so callers may receive null instead
 * of a visitor. The annotation, array and member-annotation visitors are closed with visitEnd once
 * their callbacks are done.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KotlinJvmBinaryClass {
    @NotNull
    ClassId getClassId();

    @NotNull
    KotlinClassHeader getHeader();

    @NotNull
    String getLocation();

    /**
     * Walks the class with a MemberVisitor, which is given each field with its descriptor and
     * value and each method with its descriptor; cachedContents may be null.
     */
    void loadClassAnnotations(@NotNull MemberVisitor memberVisitor, @Nullable byte[] cachedContents);

    void visitMembers(@NotNull MemberAnnotationVisitor memberAnnotationVisitor, @Nullable byte[] cachedContents);

    public interface AnnotationArgumentVisitor {
        void visitEnd();

        void visitEnum(@NotNull Name name, @NotNull ClassId enumClassId, @NotNull Name enumEntryName);

        void visitClassLiteral(@NotNull Name name, @NotNull ClassLiteralValue classLiteralValue);

        void visit(@Nullable Name name, @Nullable Object value);

        @Nullable
        AnnotationArgumentVisitor visitAnnotation(@NotNull Name name, @NotNull ClassId classId);

        @Nullable
        ArrayVisitor visitArray(@NotNull Name name);
    }

    /**
     * Array elements carry no name, unlike the arguments passed to AnnotationArgumentVisitor; a
     * nested annotation element gets its own argument visitor.
     */
    public interface ArrayVisitor {
        void visit(@Nullable Object value);

        void visitEnum(@NotNull ClassId enumClassId, @NotNull Name enumEntryName);

        void visitEnd();

        void visitClassLiteral(@NotNull ClassLiteralValue classLiteralValue);

        @Nullable
        AnnotationArgumentVisitor visitAnnotation(@NotNull ClassId classId);
    }

    public interface MemberAnnotationVisitor {
        void visitEnd();

        @Nullable
        AnnotationArgumentVisitor visitAnnotation(@NotNull ClassId classId, @NotNull SourceElement sourceElement);
    }

    public interface MemberVisitor {
        @Nullable
        MemberAnnotationVisitor visitField(@NotNull Name name, @NotNull String descriptor, @Nullable Object value);

        @Nullable
        ParameterVisitor visitMethod(@NotNull Name name, @NotNull String descriptor);
    }

    /**
     * Adds parameter annotations, addressed by parameter index, to the member-level annotation
     * callbacks it inherits.
     */
    public interface ParameterVisitor extends MemberAnnotationVisitor {
        @Nullable
        AnnotationArgumentVisitor visitParameterAnnotation(int index, @NotNull ClassId classId, @NotNull SourceElement sourceElement);
    }
}
