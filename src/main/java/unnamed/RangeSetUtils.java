/*
 * Applies one MutableRangeSet operation to each element of an untyped iterable, casting each
 * element to Range. enclosesAll stops at the first range that is not enclosed and returns true for
 * an empty iterable.
 */
package unnamed;

import com.google.common.collect.Range;

public final class RangeSetUtils {
	public static void addAll(MutableRangeSet rangeSet, Iterable ranges) {
		for (Range r : (Iterable<Range>) ranges) {
			rangeSet.add(r);
		}
	}

	public static void removeAll(MutableRangeSet rangeSet, Iterable ranges) {
		for (Range r : (Iterable<Range>) ranges) {
			rangeSet.remove(r);
		}
	}
	
	public static boolean enclosesAll(MutableRangeSet rangeSet, Iterable ranges) {
		for (Range r : (Iterable<Range>) ranges) {
			if (!rangeSet.encloses(r)) return false;
		}
		return true;
	}
}
