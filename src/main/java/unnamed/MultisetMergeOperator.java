/*
 * Stateless BinaryOperator that casts both arguments to CountedCollection, passes them to
 * Multisets.p and returns the first argument itself rather than a new object. A ClassCastException
 * follows if either argument is another type.
 */
package unnamed;

import com.google.common.collect.Multisets;

import java.util.function.BinaryOperator;

/**
 * 将第二个集合合并到第一个集合中并返回第一个
 */
public final class MultisetMergeOperator implements BinaryOperator {
    public static final MultisetMergeOperator INSTANCE = new MultisetMergeOperator();

    @Override
    public final Object apply(Object first, Object second) {
        CountedCollection merged = (CountedCollection) first;
        Multisets.p(merged, (CountedCollection) second);
        return merged;
    }
}
