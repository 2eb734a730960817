/*
 * Holds shared constant instances that answer one fixed Boolean both as an RxJava Predicate and as
 * a Callable.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Functions {

    /**
     * 始终返回构造时给定的值
     */
    public static final class AlwaysTrue implements Callable<Boolean>, Predicate<Object> {

        public AlwaysTrue(Boolean value) {
            this.value = value;
        }

        private final Boolean value;

        @Override
        public boolean test(Object o) throws Exception {
            return value;
        }

        @Override
        public Boolean call() {
            return value;
        }
    }

    /**
     * A single AlwaysTrue built with true backs both public constants, which is why the Callable
     * field can be cast to Predicate below without failing.
     */
    private static final AlwaysTrue TRUE_INSTANCE = new AlwaysTrue(true);

    /**
     * 一个总是返回true的Callable。
     */
    public static final Callable<Boolean> ALWAYS_TRUE_CALLABLE = TRUE_INSTANCE;

    /**
     * 一个总是返回true的Predicate。
     */
    public static final Predicate<Object> ALWAYS_TRUE_PREDICATE = (Predicate<Object>) ALWAYS_TRUE_CALLABLE;

    /**
     * Throwing keeps the class uninstantiable, even through reflection.
     */
    private Functions() {
        throw new AssertionError("No instances.");
    }
}
