package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt

/**
 * A special constant value: reinterpret the Int value as a UInt value.
 */
class UIntValue(value: Int) : ConstantValue<Int>(value) {
    override fun getType(module: ModuleDescriptor): KotlinType {
        val tx = FindClassInModuleKt.a(module, SuspendClassIds.Ids.uIntClassId)
        val gg = tx?.defaultType ?: ErrorUtils.createErrorType("Unsigned type UInt not found")
        return gg

    }

    override fun toString(): String = "$value.toUInt()"
}
