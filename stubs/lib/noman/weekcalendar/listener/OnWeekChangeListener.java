/*
 * Stand-in for noman's WeekCalendar listener (not served).
 */
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

public interface OnWeekChangeListener {
    void onWeekChange(DateTime firstDayOfTheWeek, boolean forward);
}
