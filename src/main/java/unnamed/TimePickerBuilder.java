/*
 * Fluent builder that gathers date-picker settings into one TimePickerParams object and passes it
 * to a new TimePickerView on build. The constructor creates the params and stores the context and
 * selection callback. Each setter writes one or a few fields and returns the builder, so calls can
 * be chained in any order. The builder validates and copies nothing: arrays, calendars and views
 * are stored by reference, and each call to build passes the same params instance.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.clean.calendar.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerBuilder {
    /**
     * The single options holder this builder fills; build neither resets nor replaces it.
     */
    private TimePickerParams mPickerOptions;

    public TimePickerBuilder(Context context, TimeSelectCallback callback) {
        mPickerOptions = new TimePickerParams(2);
        // Context and callback are stored at construction, so build has them even when no setter
        // is called.
        mPickerOptions.context = context;
        mPickerOptions.timeSelectCallback = callback;
    }

    public TimePickerBuilder setTitleText(String text) {
        mPickerOptions.titleText = text;
        return this;
    }

    public TimePickerBuilder setTitleColor(@ColorInt int color) {
        mPickerOptions.titleColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(@ColorInt int color) {
        mPickerOptions.submitColor = color;
        return this;
    }

    /**
     * The arguments map in order to the left, top, right, bottom, start and end margins; l2 and r2
     * are the start and end values.
     */
    public TimePickerBuilder setLayoutMargins(int l, int t, int r, int b, int l2, int r2) {
        mPickerOptions.layoutMarginLeft = l;
        mPickerOptions.layoutMarginTop = t;
        mPickerOptions.layoutMarginRight = r;
        mPickerOptions.layoutMarginBottom = b;
        mPickerOptions.layoutMarginStart = l2;
        mPickerOptions.layoutMarginEnd = r2;
        return this;
    }

    /**
     * Kept separately from the TimeSelectCallback given to the constructor; both end up side by
     * side in the params.
     */
    public TimePickerBuilder setOnTimeSelectListener(OnTimeSelectListener listener) {
        mPickerOptions.onTimeSelectListener = listener;
        return this;
    }

    public TimePickerBuilder setTextSize(int textSize) {
        mPickerOptions.textSize = textSize;
        return this;
    }

    public TimePickerBuilder setItemSpacing(int spacing) {
        mPickerOptions.itemSpacing = spacing;
        return this;
    }

    public TimePickerBuilder setCancelTextSize(int size) {
        mPickerOptions.cancelTextSize = size;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        mPickerOptions.submitText = text;
        return this;
    }

    /**
     * The array reference itself is stored, so later changes to the caller's array show through
     * the params.
     */
    public TimePickerBuilder setSelectedFlags(boolean[] flags) {
        mPickerOptions.selectedFlags = flags;
        return this;
    }

    public TimePickerBuilder setOnClickListener(View.OnClickListener listener) {
        mPickerOptions.onClickListener = listener;
        return this;
    }

    /**
     * Each call creates a new view from the same params instance, so every view built from one
     * builder reads shared options.
     */
    public TimePickerView build() {
        return new TimePickerView(mPickerOptions);
    }

    public TimePickerBuilder setCyclic(boolean cyclic) {
        mPickerOptions.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setDrawDivider(boolean draw) {
        mPickerOptions.drawDivider = draw;
        return this;
    }

    public TimePickerBuilder setOutsideCancelable(boolean cancelable) {
        mPickerOptions.outsideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setHighlightWeekend(boolean highlight) {
        mPickerOptions.highlightWeekend = highlight;
        return this;
    }

    @Deprecated
    public TimePickerBuilder setDividerHeight(int height) {
        mPickerOptions.dividerColor = height;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        mPickerOptions.itemVisibleCount = count;
        return this;
    }

    public TimePickerBuilder setItemHeight(int height) {
        mPickerOptions.itemHeight = height;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        mPickerOptions.cancelText = text;
        return this;
    }

    public TimePickerBuilder setBackgroundColor(int color) {
        mPickerOptions.backgroundColor = color;
        return this;
    }

    /**
     * The Calendar is kept by reference, so changing it later also changes what the params hold.
     */
    public TimePickerBuilder setDate(Calendar date) {
        mPickerOptions.date = date;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        mPickerOptions.decorView = decorView;
        return this;
    }

    public TimePickerBuilder setTextColorOut(@ColorInt int color) {
        mPickerOptions.textColorOut = color;
        return this;
    }

    public TimePickerBuilder setDividerType(WheelView.DividerType type) {
        mPickerOptions.dividerType = type;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int res) {
        mPickerOptions.layoutRes = res;
        return this;
    }

    public TimePickerBuilder setLineSpacing(int spacing) {
        mPickerOptions.lineSpacing = spacing;
        return this;
    }

    /**
     * All six unit labels are set together, in year-to-seconds order; there is no setter for a
     * single label.
     */
    public TimePickerBuilder setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        mPickerOptions.labelYear = year;
        mPickerOptions.labelMonth = month;
        mPickerOptions.labelDay = day;
        mPickerOptions.labelHours = hours;
        mPickerOptions.labelMinutes = minutes;
        mPickerOptions.labelSeconds = seconds;
        return this;
    }

    /**
     * The id and the filter are stored as a pair, so they are always replaced together.
     */
    public TimePickerBuilder setDecorFilter(int decorId, DecorFilter filter) {
        mPickerOptions.decorId = decorId;
        mPickerOptions.decorFilter = filter;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        mPickerOptions.lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder setLunarCalendar(boolean lunar) {
        mPickerOptions.lunarCalendar = lunar;
        return this;
    }

    public TimePickerBuilder setLabelShow(boolean show) {
        mPickerOptions.labelShow = show;
        return this;
    }

    public TimePickerBuilder setDividerColor(@ColorInt int color) {
        mPickerOptions.dividerColor = color;
        return this;
    }

    /**
     * Start and end are stored as given, with no ordering or null checks; any validation is up to
     * the code that reads the params.
     */
    public TimePickerBuilder setRangeDate(Calendar start, Calendar end) {
        mPickerOptions.startDate = start;
        mPickerOptions.endDate = end;
        return this;
    }

    /**
     * Stored in its own field apart from textSize, so the two sizes can be set independently.
     */
    public TimePickerBuilder setTextSizeCenter(int textSize) {
        mPickerOptions.textSizeCenter = textSize;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        mPickerOptions.textColorCenter = color;
        return this;
    }
}
