package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableUtils {
    public static Rect getCenteredBounds(int desiredX, int desiredY, Drawable drawable) {
        return new Rect(desiredX - (drawable.getIntrinsicWidth()/2),
                desiredY - (drawable.getIntrinsicHeight()/2),
                desiredX + (drawable.getIntrinsicWidth()/2),
                desiredY + (drawable.getIntrinsicHeight()/2));
    }
}
