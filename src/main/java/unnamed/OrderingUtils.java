package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.LexicographicalOrdering;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collector;

@Beta
@GwtCompatible
public final class OrderingUtils {
    private OrderingUtils() {
    }

    @Beta
    public static <T> Comparator<Optional<T>> nullsFirstOptional(Comparator<? super T> comparator) {
        Preconditions.E(comparator);
        return Comparator.comparing((o) -> {
            return o.orElse(null);
        }, Comparator.nullsFirst(comparator));
    }

    @Beta
    public static <T> Comparator<Optional<T>> nullsLastOptional(Comparator<? super T> comparator) {
        Preconditions.E(comparator);
        return Comparator.comparing((o) -> {
            return o.orElse(null);
        }, Comparator.nullsLast(comparator));
    }

    public static <T> Collector<T, ?, List<T>> topK(int k, Comparator<? super T> comp) {
        return topKCollector(k, (o1, o2) -> {
            return comp.compare(o2, o1);
        });
    }

    public static <T> boolean isSorted(Iterable<? extends T> iterable, Comparator<T> comp) {
        Preconditions.E(comp);
        Iterator<? extends T> it = iterable.iterator();
        if (it.hasNext()) {
            T prev = it.next();

            while (it.hasNext()) {
                T next = it.next();
                if (comp.compare(prev, next) > 0) {
                    return false;
                }
                prev = next;
            }
        }
        return true;
    }

    public static <T> boolean isStrictlyOrdered(Iterable<? extends T> iterable, Comparator<T> comp) {
        Preconditions.E(comp);
        Iterator<? extends T> it = iterable.iterator();
        if (it.hasNext()) {
            T prev = it.next();

            while (it.hasNext()) {
                T next = it.next();
                if (comp.compare(prev, next) >= 0) {
                    return false;
                }
                prev = next;
            }
        }
        return true;
    }

    public static <T> Collector<T, ?, List<T>> topKCollector(int k, Comparator<? super T> comp) {
        CountChecks.checkNonNegative(k, "k");
        Preconditions.E(comp);
        return Collector.of(() -> {
            return TopSelector.create(k, comp);
        }, TopSelector::offer, TopSelector::combine, TopSelector::topK,
                new Collector.Characteristics[]{Collector.Characteristics.UNORDERED});
    }

    public static <T, S extends T> Comparator<Iterable<S>> lexicographicalOrdering(Comparator<T> comparator) {
        return new LexicographicalOrdering<>(Preconditions.E(comparator));
    }
}
