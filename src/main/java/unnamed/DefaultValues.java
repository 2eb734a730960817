/*
 * Returns the JVM default value, boxed, for a primitive class token and null for any other class,
 * wrapper classes included. For example, int.class gives 0 and boolean.class gives false, but
 * Integer.class gives null. A null type is rejected by ArgumentChecks. Float and double return
 * shared cached boxed zeros.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

@GwtIncompatible
public final class DefaultValues {
  private static final Double defaultDouble = 0d;
  private static final Float defaultFloat = 0f;

  private DefaultValues() {}

  public static <T> T defaultValueOf(Class<T> type) {
    ArgumentChecks.checkNotNull(type);
    if (type == boolean.class) {
      return (T) Boolean.FALSE;
    } else if (type == char.class) {
      return (T) Character.valueOf('\0');
    } else if (type == byte.class) {
      return (T) Byte.valueOf((byte) 0);
    } else if (type == short.class) {
      return (T) Short.valueOf((short) 0);
    } else if (type == int.class) {
      return (T) Integer.valueOf(0);
    } else if (type == long.class) {
      return (T) Long.valueOf(0L);
    } else if (type == float.class) {
      return (T) DefaultValues.defaultFloat;
    } else if (type == double.class) {
      return (T) DefaultValues.defaultDouble;
    } else {
      return null;
    }
  }
}
