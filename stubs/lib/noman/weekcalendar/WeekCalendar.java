/*
 * Stand-in for the app's fork of noman's WeekCalendar (not served): a strip of the seven days of a
 * week, from Monday, with buttons to the week before and after. Paging to a later week is blocked
 * after every week change until yesRight() allows it again.
 */
package noman.weekcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import noman.weekcalendar.listener.OnDateClickListener;
import noman.weekcalendar.listener.OnWeekChangeListener;

import org.joda.time.DateTime;

public class WeekCalendar extends LinearLayout {
    private static final String[] WEEK_DAYS = {"一", "二", "三", "四", "五", "六", "日"};
    private DateTime firstDay = new DateTime().withTimeAtStartOfDay().withDayOfWeek(1);
    private boolean rightAllowed;
    private OnDateClickListener onDateClickListener;
    private OnWeekChangeListener onWeekChangeListener;

    /**
     * The calendar's own XML attributes in attrs go only to LinearLayout and are not read, unlike
     * noman's WeekCalendar, which takes its styling from them.
     */
    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addView(button("<", () -> changeWeek(false)));
        for (int i = 0; i < 7; i++) {
            int day = i;
            addView(button("", () -> {
                if (onDateClickListener != null) {
                    onDateClickListener.onDateClick(firstDay.plusDays(day));
                }
            }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(button(">", () -> changeWeek(true)));
        updateDays();
    }

    private TextView button(String text, Runnable action) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 16, 8, 16);
        view.setOnClickListener(v -> action.run());
        return view;
    }

    private void updateDays() {
        for (int i = 0; i < 7; i++) {
            ((TextView) getChildAt(i + 1)).setText(WEEK_DAYS[i] + "\n" + firstDay.plusDays(i).getDayOfMonth());
        }
    }

    private void changeWeek(boolean forward) {
        if (forward && !rightAllowed) {
            return;
        }
        firstDay = firstDay.plusWeeks(forward ? 1 : -1);
        rightAllowed = false;
        updateDays();
        if (onWeekChangeListener != null) {
            onWeekChangeListener.onWeekChange(firstDay, forward);
        }
    }

    public void yesRight() {
        rightAllowed = true;
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.onDateClickListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        this.onWeekChangeListener = listener;
    }
}
