/*
 * Reads several input streams one after another as one stream. index marks the current stream. A
 * read that hits end-of-stream moves index forward and retries on the next stream, and -1 comes
 * back only after the last stream ends. Streams appended while reading are read after the current
 * ones.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 用来组合多个输入流
 */
public class ChainedInputStream extends InputStream {
    @SuppressWarnings("unchecked")
    private ArrayList<InputStream> streams = new ArrayList();

    /**
     * index only grows; every stream before it has already returned end-of-stream.
     */
    private int index;

    private boolean isEmpty()
    {
        return streams == null || streams.size() <= 0;
    }

    public void append(InputStream stream) throws Throwable
    {
        streams.add(stream);
    }

    /**
     * Only the current stream's count is reported, not the total remaining across all streams.
     */
    @Override public int available() throws IOException {
        if (isEmpty() || index >= streams.size())
            return 0;
        return streams.get(index).available();
    }

    @Override
    public void close() throws IOException
    {
        // Every stream is closed, however far reading got; an exception from one stops the loop.
        for (InputStream s : streams)
        {
            s.close();
        }
    }

    @Override
    public int read() throws IOException
    {
        if (isEmpty() || index >= streams.size())
            return -1;

        int result = streams.get(index).read();

        // Empty streams in the middle are passed over by this loop in a single call.
        while (result < 0 && ++index < streams.size())
        {
            result = streams.get(index).read();
        }
        return result;
    }

    @Override
    public long skip(long byteCount) throws IOException
    {
        // Skipping always fails with an IOException.
        throw new IOException();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (isEmpty() || index >= streams.size())
            return -1;

        int result = streams.get(index).read(buffer, offset, length);

        while (result < 0 && ++index < streams.size())
        {
            result = streams.get(index).read(buffer, offset, length);
        }
        return result;
    }
}
