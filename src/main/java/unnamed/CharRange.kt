package unnamed

public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive, 1), ClosedRange<Char> {
    /**
     * Checks whether the specified [value] belongs to the range.
     */
    override fun contains(value: Char): Boolean = first <= value && value <= last

    override val endInclusive: Char get() = last

    override val start: Char get() = first

    /**
     * Checks whether the range is empty.
     */
    public override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal whatever their bounds, so EMPTY equals CharRange('b', 'a').
     */
    public override fun equals(other: Any?): Boolean =
        other is CharRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Every empty range hashes to -1 to stay consistent with equals.
     */
    public override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first.code + last.code

    public override fun toString(): String = "${first}..${last}"

    /**
     * EMPTY starts at 1 and ends at 0, so first > last.
     */
    public companion object {
        /** An empty range of values of type Char. */
        public val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }
}
