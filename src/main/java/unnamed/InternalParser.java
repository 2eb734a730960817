/*
 * Defines a parser step that reports an expected length and parses text into a bucket.
 */
package unnamed;

public interface InternalParser {

    int estimateParsedLength();

    int parseInto(ParserBucket bucket, CharSequence text, int position);
}
