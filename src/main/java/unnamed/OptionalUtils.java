package unnamed;

import java.util.NoSuchElementException;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class OptionalUtils {
    private OptionalUtils() {
        throw new AssertionError("shouldn't be instantiated");
    }

    public static <T> T filter(T value, Predicate<? super T> predicate) {
        if (value == null) {
            return null;
        }

        return predicate.test(value) ? value : null;
    }

    public static <T> T getOrThrow(T value) {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public static <T> void ifPresent(T value, Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public static <T, U> U map(T value, Function<? super T, ? extends U> mapper) {
        if (value == null) {
            return null;
        }
        return mapper.apply(value);
    }

    /**
     * Return the value if present, otherwise return {@code other}.
     *
     * @param value the value to be returned if present
     * @param other the value to be returned if value not present, may be {@code null}
     * @return the value, if present, otherwise {@code other}
     */
    public static <T> T orElse(T value, T other) {
        return value != null ? value : other;
    }

    /**
     * Return the value if present, otherwise invoke {@code other} and return
     * the result of that invocation.
     *
     * @param value the value to be returned if present
     * @param other a {@code Supplier} whose result is returned if no value
     *              is present
     * @return the value if present otherwise the result of {@code other.get()}
     */
    public static <T> T orElseGet(T value, Supplier<? extends T> other) {
        return value != null ? value : other.get();
    }

    /**
     * Return the contained value, if present, otherwise throw an exception
     * to be created by the provided supplier.
     *
     * @param t                 the value which may be present or not
     * @param exceptionSupplier The supplier which will return the exception to
     *                          be thrown
     * @return the present value
     * @throws X the exception to be thrown, if value is not present
     *           NullPointerException if no exception is present
     */
    public static <T, X extends Throwable> T orElseThrow(T t,
                                                         Supplier<? extends X> exceptionSupplier) throws X {
        if (t != null) {
            return t;
        } else {
            throw exceptionSupplier.get();
        }
    }

    /**
     * Returns whether the value is non-null.
     *
     * @param value the value to check
     * @return {@code true} if the value is not {@code null}
     */
    @EnsuresNonNullIf(expression = "#1", result = true)
    public static boolean isPresent(Object value) {
        return value != null;
    }
}
