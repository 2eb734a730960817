/*
 * Sorts boost app entries with the largest memory first.
 */
package unnamed;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.Comparator;

/** Largest memory first. */
public class BoostMemorySizeComparator implements Comparator<BoostAppInfo> {
    @Override
    public int compare(BoostAppInfo o1, BoostAppInfo o2) {
        // Swapped arguments give descending order; Long.compare avoids the overflow that
        // subtracting longs could cause.
        return Long.compare(o2.getMemorySize(), o1.getMemorySize());
    }
}
