package unnamed

import kotlin.ExperimentalStdlibApi
import kotlin.SinceKotlin
import kotlin.WasExperimental

/**
 * Returns the first annotation of type [A] on this element, or `null` if there is none.
 */
@SinceKotlin("1.1")
public inline fun <reified A : Annotation> AnnotatedElement.findAnnotation(): A? =
    annotations.filterIsInstance<A>().firstOrNull()

/**
 * Returns `true` if an annotation of type [A] is present on this element.
 */
@SinceKotlin("1.4")
@WasExperimental(ExperimentalStdlibApi::class)
public inline fun <reified A : Annotation> AnnotatedElement.hasAnnotation(): Boolean =
    findAnnotation<A>() != null
