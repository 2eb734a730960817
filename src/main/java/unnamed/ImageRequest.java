/*
 * Describes one image load as a bag of options: where the image comes from (bitmap, Uri, file,
 * drawable or bytes), which placeholder, error and fallback images to use, and display settings
 * such as fade, memory caching, center crop, target size and a tag. Builder fills a single
 * RequestData through chained setters, and build() wraps it in an ImageRequest. Nothing here loads
 * or validates anything, so a request may carry several sources or none.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public class ImageRequest {

    /**
     * Holds the object build() passed in; the getter returns that same object, and since its
     * fields are public, callers can still change them.
     */
    private RequestData request;

    public ImageRequest(RequestData request) {
        this.request = request;
    }

    public RequestData getRequest() {
        return request;
    }

    /**
     * Target dimensions; created only by setSize, so RequestData.size stays null until then.
     */
    public static class Size {
        public int width;
        public int height;
    }

    /**
     * All fields are public and mutable; object-typed ones stay null until a setter runs, which is
     * how an unset option is represented, and the Integer resource ids let null mean no resource.
     */
    public static class RequestData {
        // resources
        public Integer placeholderRes;
        public Integer errorRes;
        public Integer fallbackRes;
        public Drawable errorDrawable;
        public Drawable fallbackDrawable;

        // data
        public Bitmap bitmap;
        public Uri uri;
        public File file;
        public Drawable drawable;
        public byte[] bytes;

        // configure
        public boolean fade;
        public boolean memoryCache;
        public boolean centerCrop;
        public Size size;
        public String tag;
    }

    public static class Builder {
        /**
         * Shared by every build() call on this builder: build() does not copy it, so setters
         * called after build() also change the requests already built.
         */
        private RequestData options = new RequestData();

        /**
         * fade and memoryCache default to true; centerCrop is never set by any setter and stays
         * false.
         */
        public Builder() {
            options.fade = true;
            options.memoryCache = true;
        }

        public ImageRequest build() {
            return new ImageRequest(options);
        }

        /**
         * close if useless.
         *
         * @param cache cache in memory.
         * @return self
         */
        public Builder setMemoryCache(boolean cache) {
            this.options.memoryCache = cache;
            return this;
        }

        public Builder setFallbackDrawable(Drawable fallbackDrawable) {
            this.options.fallbackDrawable = fallbackDrawable;
            return this;
        }

        public Builder setFallbackRes(Integer fallbackRes) {
            this.options.fallbackRes = fallbackRes;
            return this;
        }

        public Builder setFade(boolean fade) {
            this.options.fade = fade;
            return this;
        }

        public Builder setErrorDrawable(Drawable errorDrawable) {
            this.options.errorDrawable = errorDrawable;
            return this;
        }

        public Builder setErrorRes(Integer errorRes) {
            this.options.errorRes = errorRes;
            return this;
        }

        /**
         * 指定目标尺寸.
         *
         * @param width  目标宽
         * @param height 目标高
         * @return
         */
        public Builder setSize(int width, int height) {
            // Width and height are stored as given without checks, so zero or negative values pass
            // through unchanged.
            Size size = new Size();
            size.width = width;
            size.height = height;
            this.options.size = size;
            return this;
        }

        /**
         * 图片的Bitmap
         *
         * @param bitmap 图
         * @return ImageRequest.Builder
         */
        public Builder setBitmap(Bitmap bitmap) {
            this.options.bitmap = bitmap;
            return this;
        }

        public Builder setDrawable(Drawable drawable){
            this.options.drawable = drawable;
            return this;
        }

        /**
         * 通用的文件标识,可以是内部资源,文件或网络资源
         *
         * @param uri Uri
         * @return ImageRequest.Builder
         */
        public Builder setUri(Uri uri) {
            this.options.uri = uri;
            return this;
        }

        /**
         * 直接要显示的文件
         *
         * @param file 图像文件
         * @return ImageRequest.Builder
         */
        public Builder setFile(File file) {
            this.options.file = file;
            return this;
        }


        public Builder setPlaceholderRes(Integer placeholderRes) {
            this.options.placeholderRes = placeholderRes;
            return this;
        }

        /**
         * 标识
         *
         * @param tag 用于检索请求, 如取消当前图片加载
         * @return ImageRequest.Builder
         */
        public Builder setTag(String tag) {
            this.options.tag = tag;
            return this;
        }

        /**
         * 直接显示的bytes
         * @param bytes 图片数据
         * @return ImageRequest.Builder
         */
        public Builder setBytes(byte[] bytes) {
            options.bytes = bytes;
            return this;
        }
    }

}
