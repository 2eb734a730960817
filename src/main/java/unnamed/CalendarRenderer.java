/*
 * Final holder of a static drawDateCell hook that takes a cell, a canvas, its bounds and a Joda
 * date, and whose body leaves the canvas unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

public final class CalendarRenderer {

    public static void drawDateCell(DayCell dayCell, Canvas canvas, RectF cellRect, LocalDate day) {
    }
}
