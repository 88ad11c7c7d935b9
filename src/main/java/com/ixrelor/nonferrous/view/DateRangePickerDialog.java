/*
 * Wraps the platform date picker. It opens at a date parsed from the shown text, or at the end
 * time if that fails, and limits the choice to the start–end range when both are valid. The picked
 * day goes back to the listener as a one-element array of text.
 */
package com.ixrelor.nonferrous.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks one date between a start and an end time (seconds), starting at the shown "yyyy/MM/dd"
 * date; the listener gets the picked date as {"yyyy/MM/dd"}.
 */
public class DateRangePickerDialog {

    private final Context context;
    private final long endSeconds;
    private final long startSeconds;
    private final String shownDate;

    /**
     * The end comes before the start in the arguments; both are in seconds.
     */
    public DateRangePickerDialog(Context context, long endSeconds, long startSeconds, String shownDate) {
        this.context = context;
        this.endSeconds = endSeconds;
        this.startSeconds = startSeconds;
        this.shownDate = shownDate;
    }

    public void show(final ListSelectDialog.OnSelectListener listener) {
        // The same pattern parses the shown date and formats the picked one, so the result keeps
        // the input's form.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        Calendar shown = Calendar.getInstance();
        try {
            // If the text is null or does not parse, a positive endSeconds is used instead;
            // otherwise the picker opens at the current date.
            shown.setTime(format.parse(shownDate));
        } catch (Exception e) {
            if (endSeconds > 0) {
                shown.setTimeInMillis(endSeconds * 1000L);
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // The picker's month is zero-based like Calendar's, so it is passed on unchanged;
                // the time of day stays the current one.
                picked.set(year, month, dayOfMonth);
                listener.onSelect(new String[]{format.format(picked.getTime())});
            }
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        // Limits apply only when startSeconds is positive and not after endSeconds; with
        // startSeconds 0 every date can be picked.
        if (startSeconds > 0 && endSeconds >= startSeconds) {
            // Seconds are multiplied by 1000, because the picker takes milliseconds.
            dialog.getDatePicker().setMinDate(startSeconds * 1000L);
            dialog.getDatePicker().setMaxDate(endSeconds * 1000L);
        }
        dialog.show();
    }
}
