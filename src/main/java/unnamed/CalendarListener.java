/*
 * A single-method listener that receives the calendar, the year, the month, a LocalDate and the
 * DateChangeBehavior of a change.
 */
package unnamed;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

public interface CalendarListener {

    void onCalendarChanged(BaseCalendar calendar, int year, int month, LocalDate initializeDate,DateChangeBehavior dateChangeBehavior);
}
