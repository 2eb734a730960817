/*
 * Contract for a calendar pager that maps dates to page indexes, refreshes its data, exposes the
 * current page's dates, a pivot date with its distance from the top, and accepts vertical slide
 * distances.
 */
package unnamed;

import com.necer.enumeration.CalendarType;

import java.util.List;

import org.joda.time.LocalDate;

public interface CalendarPager {

    int indexOfDate(LocalDate localDate);

    void notifyDataChanged();


    CalendarType getCalendarType();

    LocalDate getCurrPagerFirstDate();

    LocalDate getMiddleLocalDate();

    List<LocalDate> getCurrPagerDateList();

    List<LocalDate> getCurrPagerCheckDateList();

    int getPivotDistanceFromTop();

    LocalDate getPivotDate();

    LocalDate getPagerInitialDate();

    void updateSlideDistance(int yMoveDistance);


}
