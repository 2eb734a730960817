/*
 * Abstract body source that can resume at an offset. Subclasses open the raw stream and report the
 * total length. openStream wraps the stream in a ListenableInputStream and skips offset bytes, and
 * toHttpEntity builds an InputStreamEntity through ReflectHelper, sized to the bytes that remain.
 */
package unnamed;

import java.io.InputStream;

/**
 * Supporting range stream http entity
 */
public abstract class RangeStreamEntity {
    public abstract InputStream openSource() throws Throwable;
    public abstract long getContentLength() throws Throwable;

    private long offset;
    private StreamListener listener;

    public Object toHttpEntity() throws Throwable {
        InputStream stream = openStream();
        // Example: a total length of 1000 with offset 400 gives an entity length of 600.
        long length = getContentLength() - offset;
        ReflectHelper.importClass("org.apache.http.entity.InputStreamEntity");
        return ReflectHelper.newInstance("InputStreamEntity", stream, length);
    }

    /**
     * Set the offset and listener before opening; the listener is attached when the stream opens,
     * so a later setListener does not reach a stream that is already open.
     */
    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setListener(StreamListener listener) {
        this.listener = listener;
    }

    public InputStream openStream() throws Throwable {
        InputStream is = new ListenableInputStream(openSource());
        ((ListenableInputStream)is).setListener(listener);
        // skip may pass fewer bytes than asked
        long left = offset;
        while (left > 0) {
            long skipped = is.skip(left);
            // A non-positive skip ends the loop, so a source shorter than offset is left at its
            // end.
            if (skipped <= 0) {
                break;
            }
            left -= skipped;
        }
        return is;
    }

}
