/*
 * Holds the inputs of one image load. Builder fills a single Params through chained setters, and
 * build wraps it. The source fields (resource id, bitmap, drawable, uri, file, url, bytes) can all
 * be set together; nothing here chooses among them. Both cache flags start true.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public class ImageRequest2 {

    /**
     * build hands over the Builder's own Params, so setter calls made on that Builder afterwards
     * also change requests it has already built.
     */
    private Params params;

    public ImageRequest2(Params params) {
        this.params = params;
    }

    public Params getParams() {
        return params;
    }

    public static class Builder {

        private Params params = new Params();

        public Builder() {
            //默认使用memoryCache缓存 默认使用硬盘缓存
            params.memoryCache = true;
            params.diskCache = true;
        }

        public ImageRequest2 build() {
            return new ImageRequest2(params);
        }

        public Builder setDiskCache(boolean diskCache) {
            this.params.diskCache = diskCache;
            return this;
        }

        public Builder setErrorDrawable(Drawable errorDrawable) {
            this.params.errorDrawable = errorDrawable;
            return this;
        }

        /**
         * An Integer, so null stands for no error resource set.
         */
        public Builder setErrorResId(Integer errorResId) {
            this.params.errorResId = errorResId;
            return this;
        }

        public Builder setMemoryCache(boolean memoryCache) {
            this.params.memoryCache = memoryCache;
            return this;
        }

        public Builder setPlaceholder(Drawable placeholder) {
            this.params.placeholder = placeholder;
            return this;
        }

        /**
         * An Integer, so null stands for no placeholder resource set.
         */
        public Builder setPlaceholderResId(Integer placeholderResId) {
            this.params.placeholderResId = placeholderResId;
            return this;
        }

        public Builder setSize(int width, int height) {
            // Each call replaces size with a new Size rather than changing the old one.
            Size size = new Size();
            size.width = width;
            size.height = height;
            this.params.size = size;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.params.bitmap = bitmap;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.params.drawable = drawable;
            return this;
        }

        public Builder setUri(Uri uri) {
            this.params.uri = uri;
            return this;
        }

        public Builder setFile(File file) {
            this.params.file = file;
            return this;
        }

        /**
         * An Integer, so null stands for no source resource set.
         */
        public Builder setResId(Integer resId) {
            this.params.resId = resId;
            return this;
        }

        public Builder setUrl(String url) {
            this.params.url = url;
            return this;
        }

        public Builder setBytes(byte[] data) {
            this.params.bytes = data;
            return this;
        }
    }

    /**
     * A plain mutable pair; its values are not checked.
     */
    public static class Size {
        public int width;
        public int height;
    }

    /**
     * All fields are public and mutable. Unset references stay null, and the booleans default to
     * false except the two cache flags the Builder sets. circle stays false unless it is set on
     * Params directly.
     */
    public static class Params {
        public Integer resId;
        public Bitmap bitmap;
        public Drawable drawable;
        public Uri uri;
        public File file;
        public String url;
        public byte[] bytes;
        public Drawable placeholder;
        public Integer placeholderResId;
        public Drawable errorDrawable;
        public Integer errorResId;
        public boolean memoryCache;
        public boolean diskCache;
        public Size size;
        public boolean circle;
    }
}
