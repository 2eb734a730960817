/*
 * Rewrites a suspend function type as a plain function type: a trailing Continuation parameter
 * takes the old return type as its argument, and the result becomes Any?. Two Continuation
 * interface descriptors, experimental and release, are built once at file load inside a
 * FakePackageFragment of the error module; isReleaseCoroutines picks between them, and
 * isSuspendFunctionClassId uses the same flag to pick which id to match.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.typeUtil.asTypeProjection
import kotlin.reflect.jvm.internal.impl.types.typeUtil.builtIns

/**
 * Null, or the id of the other flavour, gives false.
 */
fun isSuspendFunctionClassId(classId: ClassId?, isReleaseCoroutines: Boolean): Boolean =
    if (isReleaseCoroutines) {
        classId == SuspendClassIds.RELEASE_CONTINUATION
    } else {
        classId == SuspendClassIds.EXPERIMENTAL_CONTINUATION
    }

// 实验版与正式版协程的 Continuation 接口描述，用于把挂起函数类型转换为普通函数类型
private val experimentalContinuationClass =
    ClassDescriptorImpl(
        FakePackageFragment(
            ErrorModules.getErrorModule(),
            SuspendClassIds.EXPERIMENTAL_PACKAGE
        ), ClassKind.INTERFACE, false, false,
        SuspendClassIds.EXPERIMENTAL_CONTINUATION.shortClassName(), SourceElement.NO_SOURCE, LockBasedStorageManager.NO_LOCKS
    ).apply {
        // Continuation is modelled as an abstract public interface with one IN-variance type
        // parameter T at index 0, i.e. Continuation<in T>.
        this.setModality(Modality.ABSTRACT)
        this.setVisibility(VisibilityConstants.PUBLIC)
        this.setTypeParameterDescriptors(
            listOf(
                TypeParameterFactory.create(
                    this,
                    AnnotationContainer.empty(),
                    false,
                    Variance.IN_VARIANCE,
                    Name.identifier("T"),
                    0,
                    LockBasedStorageManager.NO_LOCKS
                )
            )
        )
        // typeConstructor, which toFunctionType reads, comes from this call, made after the type
        // parameter is set.
        this.createTypeConstructor()
    }
private val releaseContinuationClass =
    ClassDescriptorImpl(
        FakePackageFragment(
            ErrorModules.getErrorModule(),
            SuspendClassIds.RELEASE_PACKAGE
        ), ClassKind.INTERFACE, false, false,
        SuspendClassIds.RELEASE_CONTINUATION.shortClassName(), SourceElement.NO_SOURCE, LockBasedStorageManager.NO_LOCKS
    ).apply {
        // Same shape as the experimental descriptor, differing only in package and short name.
        this.setModality(Modality.ABSTRACT)
        this.setVisibility(VisibilityConstants.PUBLIC)
        this.setTypeParameterDescriptors(
            listOf(
                TypeParameterFactory.create(
                    this, AnnotationContainer.empty(), false,
                    Variance.IN_VARIANCE, Name.identifier("T"), 0,
                    LockBasedStorageManager.NO_LOCKS
                )
            )
        )
        this.createTypeConstructor()
    }

/**
 * Example: suspend String.(Int) -> Boolean becomes String.(Int, Continuation<Boolean>) -> Any?,
 * keeping the original annotations and receiver.
 */
fun toFunctionType(suspendFunType: FunctionType, isReleaseCoroutines: Boolean): SimpleType = run {
    SuspendFunctionUtils.isSuspendFunctionType(suspendFunType)
    val builtIns = suspendFunType.builtIns
    // Continuation goes after the existing parameters and is non-nullable; makeNullableAsSpecified
    // copies the source's nullability, so (suspend () -> Unit)? stays nullable.
    SuspendFunctionUtils.createFunctionType(
        builtIns, suspendFunType.getAnnotations(), SuspendFunctionUtils.getReceiverType(suspendFunType),
        SuspendFunctionUtils.getParameterTypes(suspendFunType).map { it.type } +
                KotlinTypeFactory
                    .simpleType(
                        AnnotationContainer.empty(),
                        if (isReleaseCoroutines) releaseContinuationClass.typeConstructor else experimentalContinuationClass.typeConstructor,
                        listOf(SuspendFunctionUtils.getReturnType(suspendFunType).asTypeProjection()),
                        false
                    ), null, suspendFunType.builtIns
            .nullableAnyType
    ).makeNullableAsSpecified(suspendFunType.isMarkedNullable())
}
