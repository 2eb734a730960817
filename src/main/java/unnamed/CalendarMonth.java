/*
 * Holds a year and a 1-based month and derives values from them. It lists the month's days as
 * SolarDay values, steps by whole months through java.util.Calendar, and formats the pair.
 * Calendar months start at 0, so each conversion adds or subtracts 1.
 */
package unnamed;

import com.nlf.calendar.util.SolarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarMonth {
    private int year;
    private int month;

    /**
     * Uses the current month in the default time zone.
     */
    public CalendarMonth() {
        this(new Date());
    }

    public static CalendarMonth fromCalendar(Calendar calendar) {
        return new CalendarMonth(calendar);
    }

    public static CalendarMonth fromDate(Date date) {
        return new CalendarMonth(date);
    }

    public static CalendarMonth of(int year, int month) {
        return new CalendarMonth(year, month);
    }

    public List<SolarDay> getDays() {
        List<SolarDay> days = new ArrayList<>(31);
        SolarDay day = new SolarDay(year, month, 1);
        days.add(day);
        // The count comes from the calendar library, so a 30-day month yields day 1 plus
        // day.plusDays(1) through day.plusDays(29).
        int days_count = SolarUtil.getDaysOfMonth(year, month);
        for (int i = 1; i < days_count; i++) {
            days.add(day.plusDays(i));
        }
        return days;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    /**
     * Starts from day 1 so that day overflow cannot occur; month 12 plus 1 gives month 1 of the
     * next year, and negative values step backward.
     */
    public CalendarMonth plusMonths(int months) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1.
        calendar.set(year, month - 1, 1);
        calendar.add(Calendar.MONTH, months);
        return new CalendarMonth(calendar);
    }

    /**
     * Numbers are not zero-padded, so month 3 prints as 3月.
     */
    public String formatChinese() {
        return "" + year + "年" + month + "月";
    }

    @Override
    public String toString() {
        return "" + year + "-" + month;
    }

    public CalendarMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        this.year = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based; adding 1 gives January as 1.
        this.month = c.get(Calendar.MONTH) + 1;
    }

    public CalendarMonth(Calendar c) {
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH) + 1;
    }

    /**
     * Stores the values as given without range checks, so month must already be 1 to 12.
     */
    public CalendarMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }
}
