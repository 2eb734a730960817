/*
 * Marker interface that adds nothing to the descriptor type it extends.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface ProtoExtensionDescriptor extends GeneratedMessageLite.d {}
