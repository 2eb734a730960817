/*
 * Loads an installed package's icon through the package manager, draws it onto an ARGB_8888 bitmap
 * of the icon's own size and returns that bitmap as PNG bytes; an unknown package gives an empty
 * array instead of an exception.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * An installed app's icon as PNG bytes.
 */
public final class AppIconUtils {

    private AppIconUtils() {
    }

    public static byte[] getAppIconBytes(Context context, String packageName) {
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
            // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables with no intrinsic
            // size, and createBitmap rejects sizes below 1, so such icons become a 1x1 bitmap.
            int w = Math.max(1, icon.getIntrinsicWidth());
            int h = Math.max(1, icon.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, w, h);
            icon.draw(canvas);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        } catch (PackageManager.NameNotFoundException e) {
            return new byte[0];
        }
    }
}
