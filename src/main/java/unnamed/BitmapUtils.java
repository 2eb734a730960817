/*
 * Static helpers for Android bitmaps and drawables. They encode to PNG bytes, scale, crop, round
 * corners, rotate by EXIF orientation, decode a file at a reduced sample size, and merge two
 * drawables into one bitmap. They also draw a bitmap into a canvas rectangle in tile, stretch or
 * centered layout, and turn a content Uri into a file path through the content resolver. The
 * canvas helpers do their translate and scale between save and restore, so the caller's canvas
 * matrix and clip come back unchanged. decodeRotatedBitmap chains readPictureDegree,
 * decodeSampledBitmap and rotateBitmap. getFilePath hands off to getFilePathApi19, which uses the
 * authority predicates and getDataColumn.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.obraren.sceneadsdk.utils.PxUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

@SuppressWarnings("StatementWithEmptyBody")
public class BitmapUtils {
    /**
     * Log tag for the messages resizeBitmap writes.
     */
    private final static String TAG = StringDecoder.decode("");

    /**
     * Draw modes read by drawDrawable: 0 tiles (falling back to stretch when the bitmap is larger
     * than the area), 1 stretches, 2 centers.
     */
    public final static int MODE_TILE = 0;

    /**
     * 拉伸到填满
     */
    public final static int MODE_STRETCH = 1;

    /**
     * 原尺寸放在正中央,放不下时等比缩小
     */
    public final static int MODE_CENTER = 2;

    // 把图片压缩成PNG字节数组
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        byte[] bytes = null;
        ByteArrayOutputStream stream = null;
        // Any exception, including a NullPointerException from a null bitmap, leaves bytes null,
        // so null is the failure result; PNG is lossless, so the quality 100 has no effect on the
        // output.
        try {
            stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bytes = stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    // 按比例缩放图片
    public static Bitmap scaleBitmap(Bitmap source, float scale) {
        // Sizes are truncated toward zero: 101x75 at scale 0.5 asks resizeBitmap for 50x37. source
        // must be non-null, since its size is read before resizeBitmap's null check.
        return resizeBitmap(source, (int) (source.getWidth() * scale), (int) (source.getHeight() * scale));
    }

    /**
     * 拉伸图片填充到指定大小
     *
     * @param source 原图
     * @param width  宽度
     * @param height 高度
     * @return 返回一张新的图片
     */
    public static Bitmap resizeBitmap(Bitmap source, int width, int height) {
        if (source == null) {
            Log.i(TAG, StringDecoder.decode(""));
            return null;
        }

        // When the size already matches, the very same instance comes back, so recycling the
        // result also recycles the source.
        if (width == source.getWidth() && height == source.getHeight())
            return source;

        Bitmap output = null;
        try {
            // Filtering smooths the scaled pixels. Out-of-memory and other failures are logged and
            // give null; for example, a scale that truncates a width to 0 makes createScaledBitmap
            // throw, and the caller gets null.
            output = Bitmap.createScaledBitmap(source, width, height, true);
        } catch (OutOfMemoryError memoryError) {
            Log.i(TAG, StringDecoder.decode(""));
        } catch (Exception ex) {
            Log.i(TAG, StringDecoder.decode(""));
        }
        return output;
    }

    public static void setFitMatrix(Matrix matrix, int width, int height, int left, int top, int right, int bottom) {
        // Translate is set first and the scale is pre-applied, so points are scaled before being
        // moved to left,top. The 1.01 factor makes the image 1% larger than the rect: width 100
        // into a rect 200 wide scales by 2.02 and covers 202 pixels.
        matrix.setTranslate(left, top);
        matrix.preScale((float) ((right - left) * 1.01 / width), (float) ((bottom - top) * 1.01 / height));
    }

    // 缩放图片，居中绘制
    public static void drawBitmapCentered(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        // Three cases. A bitmap that fits both ways is drawn at native size, centered. When the
        // area is relatively wider than the bitmap (ratios compared by cross-multiplying), it is
        // scaled to the area's height; otherwise to its width. It is never enlarged. Example:
        // 200x100 into 100x100 gives 10000 > 20000, which is false, so the scale is 100/200 = 0.5.
        // The drawn size is 100x50, offset by 0 horizontally and (100-50)/2 = 25 vertically.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int srcWidth = right - left;
        int srcHeight = bottom - top;

        canvas.save();
        if (width <= srcWidth && height <= srcHeight) {
            // Integer division rounds the centering offset down by half a pixel on odd
            // differences.
            canvas.translate(left + (srcWidth - width) / 2, top + (srcHeight - height) / 2);
        } else if (srcWidth * height > srcHeight * width) {
            float scale = srcHeight / (float) (height);
            canvas.translate(left + (srcWidth - (int) (width * scale)) / 2, top + (srcHeight - (int) (height * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            float scale = srcWidth / (float) (width);
            canvas.translate(left + (srcWidth - (int) (width * scale)) / 2, top + (srcHeight - (int) (height * scale)) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * 合并两个drawables文件，不缩放大小
     *
     * @param context
     * @param bottom         底部的文件
     * @param top            顶部的文件
     * @return 合并后的文件
     */
    public static Drawable mergeDrawables(Context context, Drawable bottom, Drawable top) {
        // The result has bottom's intrinsic size. top is drawn at its own intrinsic size from the
        // top-left corner, and any part beyond bottom's size is cut off. bottom must report a
        // positive intrinsic width and height, or createBitmap throws IllegalArgumentException.
        int height = bottom.getIntrinsicHeight();
        int width = bottom.getIntrinsicWidth();
        Bitmap bd = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bd);
        int height_top = top.getIntrinsicHeight();
        int width_top = top.getIntrinsicWidth();


        // setBounds changes both drawables' bounds, and these persist after this call.
        bottom.setBounds(0, 0, width, height);
        bottom.draw(canvas);

        top.setBounds(0, 0, width_top, height_top);
        top.draw(canvas);

        // Setting the target density makes the drawable report its size scaled from the bitmap's
        // density to the display's.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bd);
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return bitmapDrawable;
    }

    // 缩放图片，铺满绘制，会被切割
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int x, int y, int width, int height, Paint paint) {
        // width and height act as the right and bottom edges, so the area is (width - x) by
        // (height - y). After clipping, the bitmap is scaled to cover the area. If the area is
        // relatively taller, it is scaled to height and the width overflows; otherwise it is
        // scaled to width. Example: 200x100 into 100x100 gives 10000 < 20000, so the scale is 1.0.
        // The bitmap is shifted left by 50, and the clip keeps its middle 100 pixels.
        if (bitmap == null) return;

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int srcWidth = width - x;
        int srcHeight = height - y;

        canvas.save();
        canvas.clipRect(x, y, width, height);
        if (srcWidth * bitmapHeight < srcHeight * bitmapWidth) {
            float scale = srcHeight / (float) (bitmapHeight);
            canvas.translate(x + (srcWidth - (int) (bitmapWidth * scale)) / 2, y + (srcHeight - (int) (bitmapHeight * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            float scale = srcWidth / (float) (bitmapWidth);
            canvas.translate(x + (srcWidth - (int) (bitmapWidth * scale)) / 2, y + (srcHeight - (int) (bitmapHeight * scale)) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    // 缩放图片，拉伸绘制
    public static void drawBitmapStretch(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        // X and Y are scaled independently, so the aspect ratio is not kept: 50x20 into 100x100
        // scales by 2.0 and 5.0.
        float scaleX = ((float) (right - left)) / bitmap.getWidth();
        float scaleY = ((float) (bottom - top)) / bitmap.getHeight();

        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        canvas.restore();
    }

    // 图片放得下时平铺绘制，否则拉伸绘制
    public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        // Tiling only happens when the bitmap fits both ways. The shader's tiles are anchored at
        // the canvas origin, which is why the canvas is translated to left,top before the rect at
        // 0,0 is filled.
        if (bitmap.getWidth() <= (right - left) &&
                bitmap.getHeight() <= (bottom - top)) {
            Rect rect = new Rect(0, 0, right - left, bottom - top);
            Shader.TileMode tileMode = Shader.TileMode.REPEAT;
            BitmapShader shader = new BitmapShader(bitmap, tileMode, tileMode);
            // The paint's shader is swapped in and then put back, so the caller's paint ends as it
            // started.
            Shader oldShader = paint.getShader();
            paint.setShader(shader);
            canvas.save();
            canvas.translate(left, top);
            canvas.drawRect(rect, paint);
            paint.setShader(oldShader);
            canvas.restore();
        } else {
            drawBitmapStretch(canvas, bitmap, left, top, right, bottom, paint);
        }
    }

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        StringDecoder.decode("");
        String[] projection = {StringDecoder.decode("")};
        Cursor cursor = null;
        try {
            // Only the first row is read. A null or empty cursor gives null. A missing column
            // makes getColumnIndexOrThrow throw IllegalArgumentException to the caller, and the
            // finally block still closes the cursor.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    public static String getFilePath(Context context, Uri uri) {
        // From API 19 on, the API-19 resolver is used alone. Older devices go through the prefix
        // test and a single-column query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getFilePathApi19(context, uri);
        }
        String filePath = null;
        if (uri != null) {
            String scheme = uri.toString();
            // The prefix is tested against the uri string after its first ten characters.
            scheme = scheme.substring(10, scheme.length());
            if (scheme.startsWith(StringDecoder.decode(""))) {
                return null;
            }
        }
        String[] proj = {StringDecoder.decode("")};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        // A null cursor leaves filePath null.
        if (cursor != null) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(proj[0]);
            filePath = cursor.getString(column_index);
            cursor.close();
        }
        return filePath;
    }

    @TargetApi(19)
    public static String getFilePathApi19(Context context, Uri uri) {
        String filePath = null;
        // Document uris are dispatched by authority: external storage, downloads or media. Other
        // uris are matched by scheme: one scheme queries the resolver and another returns the
        // uri's own path. Anything unmatched returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split into a type and a remainder, and split[1] requires that
                // both parts exist.
                String[] split = docId.split(StringDecoder.decode(""));
                String type = split[0];
                // Only the matching volume type yields a path; other volumes leave filePath null.
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    filePath = Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                try {
                    // The numeric document id is appended as the last path segment of the base uri
                    // before querying.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode("")), Long.valueOf(id));
                    filePath = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // an id that is no number names no row of the downloads table
                }
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(StringDecoder.decode(""));
                String type = split[0];

                Uri contentUri = null;
                // The type chooses the images, video or audio table; an unmatched type leaves
                // contentUri null when it is passed on.
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                StringDecoder.decode("");
                // The id after the type is bound as the only selection argument.
                String[] selectionArgs = {split[1]};
                filePath = getDataColumn(context, contentUri, StringDecoder.decode(""), selectionArgs);
            }
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri)) {
                // For uris that isGooglePhotosUri accepts, the last path segment is returned as
                // the result without querying.
                return uri.getLastPathSegment();
            }
            filePath = getDataColumn(context, uri, null, null);
        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * The four predicates compare getAuthority() with a fixed string; a uri with no authority
     * gives false, since String.equals(null) is false.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_NORMAL. Mirrored or unknown orientations, like an
            // unreadable file, leave degree at 0; otherwise the result is 90, 180 or 270 for
            // rotateBitmap.
            int orientation = exifInterface.getAttributeInt(StringDecoder.decode(""), ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result is logged at error level on every call.
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + degree);
        return degree;
    }

    /**
     * 把图片按照指定的大小压缩
     *
     * @param pathName
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    @SuppressWarnings("unused")
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        try {
            File file = new File(pathName);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight without decoding pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, options);
            // 计算inSampleSize值
            int inSampleSize = 1;

            // The sample size doubles while one more halving still keeps both sides at or above
            // the request. Example: 4000x3000 with a request of 1000x700 goes 1 to 2 (1500, 2000)
            // to 4 (750, 1000). It stops at 375, so the decode yields 1000x750.
            while (options.outHeight / inSampleSize / 2 >= reqHeight&& options.outWidth / inSampleSize / 2 >= reqWidth) {
                inSampleSize *= 2;
            }
            // 使用获取到的inSampleSize值再次解析图片
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = inSampleSize;
            return BitmapFactory.decodeStream(new FileInputStream(file), null, decodeOptions);
        } catch (FileNotFoundException e) {
            // A missing file is caught here and gives null.
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Rotation is about the origin; createBitmap fits the output to the rotated bounds, so 90
        // and 270 swap width and height.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * @param path      由调用方指定
     * @param reqWidth  目标宽度
     * @param reqHeight 目标高度
     * @return
     */
    @SuppressWarnings("JavadocReference")
    public static Bitmap decodeRotatedBitmap(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            // The degree is read from the file before decoding, because BitmapFactory ignores EXIF
            // orientation. Any exception, including rotating a null decode result, gives null.
            int degree = readPictureDegree(path);
            bitmap = decodeSampledBitmap(path, reqWidth, reqHeight);
            if (degree != 0) {
                bitmap = rotateBitmap(degree, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }



    public static Bitmap centerCropBitmap(Bitmap src, int dst_w, int dst_h) {
        if (src == null) {
            return src;
        }
        int src_width = src.getWidth();// 原图的宽度
        int src_height = src.getHeight();// 原图的高度
        if (dst_w == src_width && dst_h == src_height) {
            return src;
        }
        Matrix matrix = new Matrix();

        float rate_h = dst_h / (float) src_height;
        // The scale covers the target. The height ratio is used unless it leaves the width short,
        // in which case the width ratio is used. Example: 400x200 to 100x100 gives a rate of 0.5
        // and a scaled 200x100, so over_w = 100.
        float rate = src_width * rate_h < dst_w ? dst_w / (float) src_width : rate_h;
        matrix.postScale(rate, rate);

        float over_w = src_width * rate - dst_w;
        // When neither side overshoots, the scaled bitmap is returned whole.
        if (!(over_w > 0) && !(src_height * rate - dst_h > 0)) {
            return Bitmap.createBitmap(src, 0, 0, src_width, src_height, matrix, true);
        } else {
            Bitmap tmp = Bitmap.createBitmap(src, 0, 0, src_width, src_height, matrix, true);

            // The cast happens before the halving, so over_w 100.6 gives x = 50. With the example
            // above, x = 50 and y = 0, and the crop is 100x100.
            int x = over_w > 0 ? (int) over_w / 2 : 0; // 原图截取的左边距
            float over_h = src_height * rate - dst_h;
            int y = over_h > 0 ? (int) over_h / 2 : 0; // 原图截取的上边距
            return Bitmap.createBitmap(tmp, x, y, dst_w, dst_h);
        }

    }

    public static Bitmap toRoundedBitmap(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        // The bitmap is drawn through a rounded mask. The gray round rect only sets where pixels
        // are covered; SRC_IN keeps the bitmap's pixels inside it, and the gray itself never
        // shows.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = radius;
        paint.setAntiAlias(true);
        // The canvas is filled with fully transparent black before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }


    public static Bitmap roundedCropBitmap(Bitmap originalBitmap, float round, int width, int height) {
        if (originalBitmap == null) {
            return originalBitmap;
        }
        int bitmapWidth = originalBitmap.getWidth();
        int bitmapHeight = originalBitmap.getHeight();
        final Rect originalRect = new Rect(0, 0, bitmapWidth, bitmapHeight);
        // The same cover rule as centerCropBitmap is applied, but the crop is made on the source
        // rect and drawn scaled in one pass. Example: 400x200 into 100x100 gives ratio 0.5 and
        // xOffset = 400 - 100/0.5 = 200, so cropLeft is 100 and cropTop is 0. The source 100..300
        // by 0..200 is then drawn into 100x100.
        if (bitmapWidth != width || bitmapHeight != height) {
            float ratio;
            float ratio1 = height / (float) bitmapHeight;
            if (bitmapWidth * ratio1 < width) {
                ratio = width / (float) bitmapWidth;
            } else {
                ratio = ratio1;
            }
            if (bitmapWidth * ratio - width > 0 || bitmapHeight * ratio - height > 0) {
                float xOffset = bitmapWidth - width / ratio;
                int cropLeft;
                if (xOffset > 0) {
                    cropLeft = ((int) xOffset) / 2;
                } else {
                    cropLeft = 0;
                }
                float yOffset = bitmapHeight - height / ratio;
                int cropTop;
                if (yOffset > 0) {
                    cropTop = ((int) yOffset) / 2;
                } else {
                    cropTop = 0;
                }
                // The crop is symmetric, trimming the same amount from left and right and from top
                // and bottom.
                originalRect.set(cropLeft, cropTop, bitmapWidth - cropLeft, bitmapHeight - cropTop);
            }
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect outputRect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(outputRect);
        final float roundPx = round;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(originalBitmap, originalRect, outputRect, paint);
        return output;
    }

    public static Drawable mergeDrawablesWithBadge(Context context, Drawable bottom, Drawable top) {
        // Like mergeDrawables, except top is placed at the top-right corner, inset by
        // PxUtils.dip2px(5f) from the right and top edges. Example: bottom is 100 wide and top is
        // 30 wide, so top's left edge is at 70 minus that inset.
        int height = bottom.getIntrinsicHeight();
        int width = bottom.getIntrinsicWidth();
        Bitmap bd = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bd);
        int height_top = top.getIntrinsicHeight();
        int width_top = top.getIntrinsicWidth();


        bottom.setBounds(0, 0, width, height);
        bottom.draw(canvas);
        // save and restore confine the translate to drawing top.
        canvas.save();
        canvas.translate(width-width_top-PxUtils.dip2px(5f), PxUtils.dip2px(5f));
        top.setBounds(0, 0, width_top, height_top);
        top.draw(canvas);
        canvas.restore();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bd);
        bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        return bitmapDrawable;
    }

    public static void drawDrawable(Canvas canvas, Drawable drawable, int drawMode, int x, int y, int width, int height, Paint paint) {
        Bitmap bitmap;
        // x, y, width, height are passed on as left, top, right, bottom. Only a BitmapDrawable
        // holding a non-recycled bitmap goes through the mode helpers, and an unknown mode draws
        // nothing. A NinePatchDrawable draws itself into those bounds. Any other drawable type is
        // not drawn.
        if (drawable instanceof BitmapDrawable &&
                (bitmap = ((BitmapDrawable) drawable).getBitmap()) != null &&
                !bitmap.isRecycled()) {
            switch (drawMode) {
                case MODE_TILE:
                    BitmapUtils.drawBitmapTiled(canvas,
                            bitmap,
                            x, y, width, height,
                            paint);
                    break;
                case MODE_STRETCH:
                    BitmapUtils.drawBitmapStretch(canvas,
                            bitmap,
                            x, y, width, height,
                            paint);
                    break;
                case MODE_CENTER:
                    BitmapUtils.drawBitmapCentered(canvas,
                            bitmap,
                            x, y, width, height,
                            paint);
                    break;
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // The new bounds stay on the drawable after this call.
            drawable.setBounds(x, y, width, height);
            drawable.draw(canvas);
        }
    }
}
