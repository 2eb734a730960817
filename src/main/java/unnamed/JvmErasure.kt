package unnamed

import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

/** The class this classifier erases to on the JVM. */
val ReflectClassifier.jvmErasure: ReflectClass<*>
    get() = when (this) {
        is ReflectClass<*> -> this
        is ReflectTypeParameter -> {
            val bounds = upperBounds
            // Prefer a bound that is a class, not an interface or annotation class
            val representativeBound = bounds.firstOrNull {
                val classInfo = (it as KTypeImpl).type.A0().c() as? ClassInfo
                classInfo != null && classInfo.getKind() != ClassKind.INTERFACE && classInfo.getKind() != ClassKind.ANNOTATION_CLASS
            } ?: bounds.t2()
            representativeBound?.jvmErasure ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

/** The class this type erases to on the JVM. */
@SinceKotlin("1.1")
val ReflectType.jvmErasure: ReflectClass<*>
    get() = classifier?.jvmErasure
        ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
