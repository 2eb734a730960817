package unnamed;

import java.lang.reflect.Type;

/**
 * Manages serialization and deserialization of enumeration values.
 * Converts enum instances to their string representations (based on their name)
 * and transforms string representations back into corresponding enum instances.
 * Additionally, it checks whether a given class represents an enumeration type.
 */
public final class EnumCodec implements ObjectConverter, Deserializer {
    @Override
    public final Object serializeEnum(Object enumInstance) {
        // Convert the enum instance to its string name representation
        return ((Enum) enumInstance).name();
    }

    @Override
    public final Object deserializeEnum(Object jsonValue, Type enumType) {
        // Reconstruct the enum instance from its string name representation
        return Enum.valueOf((Class) enumType, jsonValue.toString());
    }

    @Override
    public final boolean supportsEnum(Class<?> candidate) {
        // Determine whether the provided class represents an enumeration
        return Enum.class.isAssignableFrom(candidate);
    }
}
