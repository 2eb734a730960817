/*
 * Holds everything one image load needs: the source uri, memory and disk cache keys, target size,
 * scale types, downloader, extra data and decoding options. All values are fixed in the
 * constructor, and the scale type, extra data, memory-cache flag and decoding options are read
 * from the given DisplayOptions. The decoding options are copied field by field into a new
 * BitmapFactory.Options, so later changes to the DisplayOptions' own object do not reach this
 * config.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class DisplayImageConfig {

    private final String uri;
    private final String memoryCacheKey;
    private final String diskCacheKey;

    private final Size imageAware;
    private final ImageScaleType scaleType;
    private final ViewScaleType viewScaleType;

    private final ImageDownloader downloader;

    private final Object extraData;

    private final boolean cacheInMemory;

    /**
     * This instance belongs to the config, but getDecodingOptions returns it as is, so a caller
     * that changes it changes it for every later reader of this config.
     */
    private final BitmapFactory.Options decodingOptions;

    public DisplayImageConfig(String uri,
                              String memoryCacheKey,
                              String diskCacheKey,
                              Size targetSize,
                              ViewScaleType viewScaleType,
                              ImageDownloader downloader,
                              DisplayOptions displayOptions) {
        this.uri = uri;
        this.memoryCacheKey = memoryCacheKey;
        this.diskCacheKey = diskCacheKey;
        this.imageAware = targetSize;
        this.scaleType = displayOptions.getImageScaleType();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        this.extraData = displayOptions.getExtraData();
        this.cacheInMemory = displayOptions.isCacheInMemory();
        // A fresh Options object is filled instead of keeping the one from displayOptions, which
        // must be non-null because its getters are called directly.
        this.decodingOptions = new BitmapFactory.Options();
        copyOptions(displayOptions.getDecodingOptions(), this.decodingOptions);
    }

    /**
     * Copy the decoding options from original options to the
     * {@linkplain #getDecodingOptions() configuration decoding options}
     */
    private void copyOptions(BitmapFactory.Options srcOptions, BitmapFactory.Options targetOptions) {
        targetOptions.inDensity = srcOptions.inDensity;
        targetOptions.inDither = srcOptions.inDither;
        targetOptions.inInputShareable = srcOptions.inInputShareable;
        targetOptions.inJustDecodeBounds = srcOptions.inJustDecodeBounds;
        targetOptions.inPreferredConfig = srcOptions.inPreferredConfig;
        targetOptions.inPurgeable = srcOptions.inPurgeable;
        targetOptions.inSampleSize = srcOptions.inSampleSize;
        targetOptions.inScaled = srcOptions.inScaled;
        targetOptions.inScreenDensity = srcOptions.inScreenDensity;
        targetOptions.inTargetDensity = srcOptions.inTargetDensity;
        // inTempStorage is an array reference, so both options objects share the same buffer.
        targetOptions.inTempStorage = srcOptions.inTempStorage;
        // Fields from later API levels are copied only on devices that have them: API 10 adds
        // inPreferQualityOverSpeed and API 11 adds inBitmap and inMutable. Each set sits in its
        // own @TargetApi method, so the base copy still runs on earlier releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            copyOptionsApi10(srcOptions, targetOptions);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            copyOptionsApi11(srcOptions, targetOptions);
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    private void copyOptionsApi10(BitmapFactory.Options srcOptions, BitmapFactory.Options targetOptions) {
        targetOptions.inPreferQualityOverSpeed = srcOptions.inPreferQualityOverSpeed;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyOptionsApi11(BitmapFactory.Options srcOptions, BitmapFactory.Options targetOptions) {
        // inBitmap is copied as a reference, so both options objects point to the same Bitmap.
        targetOptions.inBitmap = srcOptions.inBitmap;
        targetOptions.inMutable = srcOptions.inMutable;
    }

    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }

    public ImageDownloader getDownloader() {
        return downloader;
    }

    public Object getExtraData() {
        return extraData;
    }

    public String getUri() {
        return uri;
    }

    public ImageScaleType getScaleType() {
        return scaleType;
    }

    public String getMemoryCacheKey() {
        return memoryCacheKey;
    }

    public String getDiskCacheKey() {
        return diskCacheKey;
    }

    public Size getImageAware() {
        return imageAware;
    }

    public ViewScaleType getViewScaleType() {
        return viewScaleType;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

}
