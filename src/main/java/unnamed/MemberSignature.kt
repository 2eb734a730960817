/*
 * Builds string keys for JVM members: methods as name plus descriptor, fields with '#' between,
 * optionally suffixed with '@index'. The constructor is private, so only these factories build
 * keys, and equality compares the strings.
 */
package unnamed

import kotlin.jvm.JvmStatic
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

@Suppress("DataClassPrivateConstructor")
data class MemberSignature private constructor(val signature: String) {
    companion object {
        @JvmStatic
        fun fromNameHashDesc(name: String, desc: String): MemberSignature {
            return MemberSignature("$name#$desc")
        }

        @JvmStatic
        fun fromJvmMemberSignature(signature: JvmMemberSignature): MemberSignature {
            return when (signature) {
                is JvmMemberSignature.Method -> fromNameAndDesc(signature.name, signature.desc)
                is JvmMemberSignature.Field -> fromNameHashDesc(signature.name, signature.desc)
            }
        }

        @JvmStatic
        fun fromProtoSignature(nameResolver: NameResolver2, signature: JvmProtoBuf.JvmMethodSignature): MemberSignature {
            // Resolves name and desc through nameResolver, then uses the method form.
            return fromNameAndDesc(nameResolver.getString(signature.name), nameResolver.getString(signature.desc))
        }

        @JvmStatic
        fun fromNameAndDesc(name: String, desc: String): MemberSignature {
            // Method form, e.g. foo and (I)V give foo(I)V.
            return MemberSignature(name + desc)
        }

        @JvmStatic
        fun withIndex(signature: MemberSignature, index: Int) = MemberSignature(signature.signature + "@" + index)
    }
}
