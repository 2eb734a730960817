/*
 * Static helpers that move characters from Readers or Readables into Writers, StringBuilders or
 * other Appendables through a buffer of 2048 chars. copyReadable sends Reader sources to
 * copyToBuilder or copyToWriter, wrapping a target that is not a Writer with asWriter, and handles
 * any other Readable with a CharBuffer loop. readToString, readLines and processLines are built on
 * these copies and on LineReader. NullWriter is one shared sink that throws away all output but
 * still checks its arguments.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.Buffer;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.List;

@Beta
@GwtIncompatible
public final class CharStreams {
    /**
     * Each copy loop reads at most this many chars per call, so 5000 chars take at least three
     * reads.
     */
    private static final int BUFFER_SIZE = 2048;

    @CanIgnoreReturnValue
    public static long copyToWriter(Reader from, Writer to) throws IOException {
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(to);
        char[] buf = new char[BUFFER_SIZE];
        long total = 0L;

        int n;
        // The loop ends only when read returns -1 at end of input, and the total counts the chars
        // actually written, not the buffer size.
        while((n = from.read(buf)) != -1) {
            to.write(buf, 0, n);
            // The total is a long, so a stream of more than Integer.MAX_VALUE chars does not wrap
            // the count.
            total += (long)n;
        }

        return total;
    }

    @CanIgnoreReturnValue
    public static long copyToBuilder(Reader from, StringBuilder to) throws IOException {
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(to);
        char[] buf = new char[BUFFER_SIZE];
        long total = 0L;

        int n;
        while((n = from.read(buf)) != -1) {
            to.append(buf, 0, n);
            total += (long)n;
        }

        return total;
    }

    @CanIgnoreReturnValue
    public static long copyReadable(Readable from, Appendable to) throws IOException {
        if (from instanceof Reader) {
            // A StringBuilder target takes the direct append path; any other Appendable is written
            // through asWriter.
            return to instanceof StringBuilder ? copyToBuilder((Reader)from, (StringBuilder)to) : copyToWriter((Reader)from, asWriter(to));
        } else {
            // A null from fails the instanceof test and arrives here, so this check is the one
            // that reports it.
            Preconditions.checkNotNull(from);
            Preconditions.checkNotNull(to);
            long total = 0L;
            CharBuffer buf = createBuffer();

            while(from.read(buf) != -1) {
                ((Buffer)buf).flip();
                to.append(buf);
                // Counted after append, which relies on append reading the buffer as a
                // CharSequence without moving its position; clear then resets the buffer for the
                // next read.
                total += (long)buf.remaining();
                ((Buffer)buf).clear();
            }

            return total;
        }
    }

    public static void skipFully(Reader reader, long n) throws IOException {
        Preconditions.checkNotNull(reader);

        // skip may skip fewer chars than asked, so the loop repeats: asking for 10 and getting 6
        // leaves 4 for the next call. A value of n that is 0 or less does nothing.
        while(n > 0L) {
            long amt = reader.skip(n);
            // A skip of 0 means no progress, which is treated as end of input rather than looping
            // forever.
            if (amt == 0L) {
                throw new EOFException();
            }

            n -= amt;
        }
    }

    public static Writer nullWriter() {
        return CharStreams.NullWriter.getInstance();
    }

    public static Writer asWriter(Appendable target) {
        // A Writer is returned as it is; any other Appendable gets a new WriterAdapter around it.
        return (Writer)(target instanceof Writer ? (Writer)target : new WriterAdapter(target));
    }

    public static CharBuffer createBuffer() {
        return CharBuffer.allocate(BUFFER_SIZE);
    }

    @CanIgnoreReturnValue
    public static long exhaust(Readable readable) throws IOException {
        CharBuffer buf = createBuffer();
        long total = 0L;

        long read;
        // The chars are discarded; clearing restores full capacity before each read, and only the
        // count is returned.
        while((read = (long)readable.read(buf)) != -1L) {
            total += read;
            ((Buffer)buf).clear();
        }

        return total;
    }

    @CanIgnoreReturnValue
    public static <T> T processLines(Readable readable, LineProcessor<T> processor) throws IOException {
        Preconditions.checkNotNull(readable);
        Preconditions.checkNotNull(processor);
        LineReader lineReader = new LineReader(readable);

        String line;
        // Stops at end of input or as soon as processLine returns false, and the result comes from
        // getResult in both cases.
        do {
            if ((line = lineReader.readLine()) == null) {
                break;
            }
        } while(processor.processLine(line));

        return processor.getResult();
    }

    /**
     * Unlike processLines, this does not check r for null first, and it returns the lines in the
     * order they were read.
     */
    public static List<String> readLines(Readable r) throws IOException {
        List<String> result = new ArrayList();
        LineReader lineReader = new LineReader(r);

        String line;
        while((line = lineReader.readLine()) != null) {
            result.add(line);
        }

        return result;
    }

    private static StringBuilder readToBuilder(Readable r) throws IOException {
        StringBuilder builder = new StringBuilder();
        // A Reader goes straight to copyToBuilder; any other Readable goes through copyReadable.
        if (r instanceof Reader) {
            copyToBuilder((Reader)r, builder);
        } else {
            copyReadable(r, builder);
        }

        return builder;
    }

    public static String readToString(Readable r) throws IOException {
        return readToBuilder(r).toString();
    }

    private CharStreams() {
    }

    public static final class NullWriter extends Writer {
        /**
         * Created eagerly and shared; the private constructor keeps it the only instance.
         */
        private static final CharStreams.NullWriter INSTANCE = new CharStreams.NullWriter();

        private NullWriter() {
        }

        public static CharStreams.NullWriter getInstance() {
            return INSTANCE;
        }

        public void write(int c) {
        }

        public void write(char[] cbuf) {
            Preconditions.checkNotNull(cbuf);
        }

        public void write(char[] cbuf, int off, int len) {
            // Checks only the range arguments and stores nothing; the other write and append
            // overloads follow the same pattern.
            Preconditions.checkPositionIndexes(off, off + len, cbuf.length);
        }

        public void write(String str) {
            Preconditions.checkNotNull(str);
        }

        public void write(String str, int off, int len) {
            Preconditions.checkPositionIndexes(off, off + len, str.length());
        }

        public Writer append(CharSequence csq) {
            Preconditions.checkNotNull(csq);
            return this;
        }

        public Writer append(CharSequence csq, int start, int end) {
            Preconditions.checkPositionIndexes(start, end, csq.length());
            return this;
        }

        /**
         * The single-char append takes no check, since no argument can be out of range.
         */
        public Writer append(char c) {
            return this;
        }

        public void flush() {
        }

        public void close() {
        }

        public String toString() {
            return "CharStreams.nullWriter()";
        }
    }
}
