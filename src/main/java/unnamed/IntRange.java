/*
 * Presents the inclusive integer range start..end as a list, computing items instead of storing
 * them.
 */
package unnamed;

public class IntRange implements IntList {

    private int start;
    private int end;

    public IntRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int size() {
        // Inclusive on both ends: IntRange(3, 7) has size 5.
        return end - start + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index < 0 || index >= size()) {
            // Out-of-range indexes return 0 instead of throwing.
            return 0;
        }
        return index + start;
    }

    @Override
    public int indexOf(Object item) {
        try {
            // Items that are not Integers fail the cast and give -1; for IntRange(3, 7),
            // indexOf(5) is 2.
            return (int) item >= start && (int) item <= end ? (int) item - start : -1;
        } catch (Exception e) {
            return -1;
        }
    }
}
