/*
 * Lays out a seven-column month grid and keeps it in step with the year and month held in
 * calendarYear and calendarMonth. Every change of month, background or mark goes through fill(),
 * which rewrites the date, text, colour and background of all 42 cells from the current state, so
 * no cell keeps anything from an earlier month. A tap maps a cell index to its stored date string
 * and goes to dateListener; showCalendar and the two stepping methods report to monthListener.
 */
package com.ixrelor.nonferrous.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A month calendar: a week-day header and six weeks of day cells, the days of the neighbouring
 * months greyed. Dates are "yyyy-MM-dd". A tapped day goes to the CalendarDateListener; a month
 * change goes to the CalendarMonthListener. Days can carry a background and a mark.
 */
public class KCalendar extends LinearLayout {

    public interface CalendarDateListener {
        void onDateSelected(int year, int month, String date);
    }

    public interface CalendarMonthListener {
        void onMonthChanged(int year, int month);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private int calendarYear;
    /** 1-12 */
    private int calendarMonth;
    /**
     * Six rows of seven: 42 cells are enough for any month, since a 31-day month whose first falls
     * on a Saturday needs 6 leading days plus 31, that is 37 cells.
     */
    private final TextView[] cells = new TextView[42];
    /**
     * Parallel to cells: the "yyyy-MM-dd" date each cell shows, written by fill() and read back on
     * a tap.
     */
    private final String[] cellDates = new String[42];
    /**
     * Keyed by the same "yyyy-MM-dd" strings as cellDates, so a key in any other format never
     * matches a cell.
     */
    private final Map<String, Integer> dateBackgrounds = new HashMap<String, Integer>();
    /**
     * Only whether a date is a key here changes the display: its cell shows a dot after the day
     * number.
     */
    private final Map<String, Integer> marks = new HashMap<String, Integer>();
    private CalendarDateListener dateListener;
    private CalendarMonthListener monthListener;

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        for (String day : WEEK_DAYS) {
            TextView text = new TextView(context);
            text.setText(day);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.GRAY);
            // Width 0 with weight 1 gives the seven headings equal widths; the day cells use the
            // same params, so the columns line up.
            header.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                // Row-major index: row 2, column 3 is cell 17, the same index under which fill()
                // stores that cell's date.
                final int index = row * 7 + col;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCellClick(index);
                    }
                });
                cells[index] = cell;
                week.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            // Height 0 with weight 1 splits the height left under the header evenly over the six
            // weeks.
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        Calendar today = Calendar.getInstance();
        calendarYear = today.get(Calendar.YEAR);
        calendarMonth = today.get(Calendar.MONTH) + 1;
        // fill() runs only after every cell exists; it does not call monthListener, which is still
        // null at this point.
        fill();
    }

    private static String format(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    private void fill() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time of day and the other fields, so only the date set next counts.
        calendar.clear();
        calendar.set(calendarYear, calendarMonth - 1, 1);
        // Steps back to the Sunday on or before the first: DAY_OF_WEEK is 1 for Sunday, so a first
        // falling on a Wednesday (4) moves back 3 days, and a Sunday first stays put.
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - 1));
        for (int i = 0; i < cells.length; i++) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String date = format(year, month, day);
            cellDates[i] = date;
            TextView cell = cells[i];
            cell.setText(marks.containsKey(date) ? day + "•" : String.valueOf(day));
            // Days of the previous and next months are light grey; comparing the month alone is
            // enough because the grid spans only six weeks.
            cell.setTextColor(month == calendarMonth ? Color.BLACK : Color.LTGRAY);
            Integer background = dateBackgrounds.get(date);
            if (background != null) {
                cell.setBackgroundResource(background);
            } else {
                // Resets a cell that had a background when it showed another date.
                cell.setBackgroundColor(Color.TRANSPARENT);
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void onCellClick(int index) {
        if (dateListener != null) {
            String date = cellDates[index];
            // Year and month come from the cell's own date, so tapping a grey cell reports the
            // neighbouring month, not calendarMonth.
            int year = Integer.parseInt(date.substring(0, 4));
            int month = Integer.parseInt(date.substring(5, 7));
            dateListener.onDateSelected(year, month, date);
        }
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    /** Shows the given month (1-12). */
    public void showCalendar(int year, int month) {
        calendarYear = year;
        calendarMonth = month;
        // Refills before telling the listener, so the getters and the cells are already current
        // when it runs.
        fill();
        if (monthListener != null) {
            monthListener.onMonthChanged(calendarYear, calendarMonth);
        }
    }

    public void showNextMonth() {
        // Wraps the year: month 12 of year Y goes to month 1 of Y+1; showPreviousMonth mirrors
        // this, going from month 1 to month 12 of Y-1.
        if (calendarMonth == 12) {
            showCalendar(calendarYear + 1, 1);
        } else {
            showCalendar(calendarYear, calendarMonth + 1);
        }
    }

    public void showPreviousMonth() {
        if (calendarMonth == 1) {
            showCalendar(calendarYear - 1, 12);
        } else {
            showCalendar(calendarYear, calendarMonth - 1);
        }
    }

    public void setDateBackground(String date, int drawableRes) {
        dateBackgrounds.put(date, drawableRes);
        // Each change redraws all 42 cells; a later call for the same date replaces its drawable.
        fill();
    }

    public void clearDateBackgrounds() {
        dateBackgrounds.clear();
        fill();
    }

    /** Marks the given dates with the given mark id. */
    public void addMarks(List<String> dates, int mark) {
        // A later mark for the same date replaces the earlier one.
        for (String date : new ArrayList<String>(dates)) {
            marks.put(date, mark);
        }
        fill();
    }

    public void setOnCalendarClickListener(CalendarDateListener listener) {
        this.dateListener = listener;
    }

    public void setOnCalendarDateChangedListener(CalendarMonthListener listener) {
        this.monthListener = listener;
    }
}
