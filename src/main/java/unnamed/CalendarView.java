package unnamed;

import com.necer.enumeration.CalendarState;

public interface CalendarView extends CalendarBase {
    void setOnCalendarStateChangedListener(StateChangedListener listener);

    void setOnCalendarScrollingListener(ScrollingListener listener);

    void setWeekCalendarBackground(Drawable2 drawable2);

    void setMonthCalendarBackground(Drawable2 drawable2);

    void setStretchCalendarEnable(boolean enable);

    void setWeekHoldEnable(boolean holdEnable);

    void toMonth();

    void toWeek();

    void toStretch();

    CalendarState getCalendarState();

    void setCalendarState(CalendarState calendarState);
}
