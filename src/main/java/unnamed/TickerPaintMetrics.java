/*
 * Measures characters drawn with one Paint and caches their widths, along with the font height,
 * ascent and a scrolling direction setting. refreshMetrics clears the cache and recomputes the
 * metrics; it must run after the Paint's size or typeface changes, or the cached widths go stale.
 */
package unnamed;

import android.graphics.Paint;

import com.robinhood.ticker.TickerView;

import java.util.HashMap;
import java.util.Map;

public class TickerPaintMetrics {
    private final Paint paint;
    private final Map<Character, Float> widthCache = new HashMap<>(256);

    private float height;
    private float ascent;
    private TickerView.ScrollingDirection scrollingDirection = TickerView.ScrollingDirection.ANY;

    public TickerPaintMetrics(Paint paint) {
        this.paint = paint;
        refreshMetrics();
    }

    public float getAscent() {
        return ascent;
    }

    public float getHeight() {
        return height;
    }

    public float measureChar(char c) {
        // The null character measures 0 and is never cached.
        if (c == 0) {
            return 0f;
        }

        Float cachedWidth = widthCache.get(c);
        if (cachedWidth != null) {
            return cachedWidth;
        }

        float measuredWidth = paint.measureText(Character.toString(c));
        widthCache.put(c, measuredWidth);
        return measuredWidth;
    }

    public TickerView.ScrollingDirection getScrollingDirection() {
        return scrollingDirection;
    }

    public void refreshMetrics() {
        widthCache.clear();

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // With top -30 and bottom 8, height is 38 and ascent is 30, a positive distance above the
        // baseline.
        height = fontMetrics.bottom - fontMetrics.top;
        ascent = -fontMetrics.top;
    }

    public void setScrollingDirection(TickerView.ScrollingDirection scrollingDirection) {
        this.scrollingDirection = scrollingDirection;
    }
}
