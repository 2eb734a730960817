/*
 * Mutable holder: a package name plus three public byte counts.
 */
package unnamed;

/**
 * The storage an app uses: its cache, code and data sizes in bytes.
 */
public class CacheSizeInfo {
    public String packageName;
    public long cacheSize;
    public long codeSize;
    public long dataSize;
}
