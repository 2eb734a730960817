/*
 * Static date helpers built on Calendar and SimpleDateFormat, all working in the device's default
 * time zone and locale. The field getters share getCalendarField, which turns a null date into 0,
 * so getMonth(null) returns 1. The remaining methods compare millisecond times with the current
 * clock or with the start of the local day.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static boolean isOlderThanMinutes(long time, int minutes) {
        long present = System.currentTimeMillis();
        // The product minutes * 1000 * 60 is int arithmetic and is widened only when added to
        // time, so it wraps for minutes above 35791. Example: time = now minus 10 minutes with
        // minutes = 5 gives true.
        return time + minutes * 1000 * 60 < present;
    }



    /**
     * 获取日期中的日
     * @return 0-31
     */
    public static int getDayOfMonth(Date date){
        return getCalendarField(date,Calendar.DAY_OF_MONTH);
    }

    /**
     * 从Data对象中获取指定的Calendar字段
     */
    private static int getCalendarField(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        // A null date skips the calendar entirely and yields 0 for any field.
        int num = 0;
        if (date != null) {
            calendar.setTime(date);
            num = calendar.get(field);
        }
        return num;
    }
    /**
     *
     * @param date
     *            java.util.Date日期对象
     * @return 月的整数形式, 1-12 ;
     */
    public static int getMonth(Date date) {
        // Calendar.MONTH is zero-based, with January as 0, hence the +1.
        return getCalendarField(date, Calendar.MONTH) + 1;
    }


    /**
     * 获取当天时间
     * @return yyyy-MM-dd
     */
    public static String getTodayDate(){
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);
    }

    /**
     * 获取当前时间
     */
    public static  String getNowTimestamp(){
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("");
        return sf.format(d);
    }

    /**
     * 获取当天开始的毫秒数
     */
    public static  long getTodayStartMillis(){
        Calendar calendar = Calendar.getInstance();
        // MILLISECOND is not reset, so the result lies up to 999 ms after local midnight.
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取年份
     * @param date
     *            java.util.Date日期对象
     */
    public static int getYear(Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    /**
     * 判断是否是同一天
     * @param date1 MillisTime
     * @param date2 MillisTime
     */
    public static boolean isSameDay(long date1,long date2){
        SimpleDateFormat ft = new SimpleDateFormat ("yyyy-MM-dd");
        // Both times are formatted as local calendar dates and compared as strings, so 23:59 and
        // 00:01 on the next day are different days.
        return ft.format(date1).equals(ft.format(date2));
    }

    /**
     * 今天之后
     * @param mills time MillisTime
     * @return today after
     */
    public static boolean isAfterToday(long mills){
        Calendar c = Calendar.getInstance();
        Calendar todayStartCalendar = Calendar.getInstance();
        // Copying year, month and day from a fresh instance keeps today's date while the time
        // fields are set to midnight.
        todayStartCalendar.set(Calendar.YEAR, c.get(Calendar.YEAR));
        todayStartCalendar.set(Calendar.MONTH, c.get(Calendar.MONTH));
        todayStartCalendar.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
        todayStartCalendar.set(Calendar.HOUR_OF_DAY,0);
        todayStartCalendar.set(Calendar.MINUTE,0);
        todayStartCalendar.set(Calendar.SECOND,0);
        c.setTimeInMillis(mills);
        // after() is strict, and any time later than today's start counts, so 08:00 today returns
        // true as well as times on later days.
        return c.after(todayStartCalendar);
    }
}
