// Stand-in for the dialog builder of com.tsongkha:spinnerdatepicker (not served).
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Holds the dialog's settings through chained setters; build() throws IllegalArgumentException
 * when no context is set or the max date is not after the min date.
 */
public class SpinnerDatePickerDialogBuilder {
    private Context context;
    private DatePickerDialog.OnDateSetListener callback;
    private Calendar defaultDate = Calendar.getInstance();
    private Calendar minDate = new GregorianCalendar(1900, 0, 1);
    private Calendar maxDate = new GregorianCalendar(2100, 0, 1);

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder defaultDate(Calendar date) {
        defaultDate = date;
        return this;
    }

    public SpinnerDatePickerDialogBuilder minDate(Calendar date) {
        minDate = date;
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(Calendar date) {
        maxDate = date;
        return this;
    }

    public DatePickerDialog build() {
        if (context == null) throw new IllegalArgumentException("Context must not be null");
        if (maxDate.getTime().getTime() <= minDate.getTime().getTime()) {
            throw new IllegalArgumentException("Max date is not after Min date");
        }
        return new DatePickerDialog(context, callback, defaultDate, minDate, maxDate);
    }
}
