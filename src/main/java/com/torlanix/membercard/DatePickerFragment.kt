/*
 * Shows a spinner-style date picker dialog whose initial date, lower bound and upper bound come
 * from defaults that can be overridden through the fragment arguments. The initial date defaults
 * to today minus 25 years, and the range runs from 1 January 1900 to 1 January 2100. When
 * KEY_HAS_MAX is set, the upper bound becomes yesterday. A chosen date is written into
 * dateEditText and passed to dateSetListener. Both are optional and must be set by the caller
 * before a date is picked.
 */
package com.torlanix.membercard

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.util.Calendar
import java.util.GregorianCalendar

class DatePickerFragment : DialogFragment(), OnDateSetListener {

    var dateEditText: EditText? = null

    var dateSetListener: OnDateSetListener? = null

    companion object {
        const val KEY_YEAR = "datepickerfragment.bundle.year"
        const val KEY_MONTH = "datepickerfragment.bundle.month"
        const val KEY_DAY = "datepickerfragment.bundle.day"
        const val KEY_HAS_MAX = "datepickerfragment.bundle.has.max"

        private const val DEFAULT_MIN_YEAR = 1900
        private const val DEFAULT_MAX_YEAR = 2100
    }

    @SuppressLint("SetTextI18n")
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // The picker reports a 0-based month, hence the +1, and no zero padding is added, so 5
        // March 1999 is written as "1999-3-5".
        dateEditText?.setText("$year-${month + 1}-$dayOfMonth")
        dateSetListener?.onDateSet(view, year, month, dayOfMonth)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calTodayForDefaultSelection = Calendar.getInstance()

        // Default selection is today, 25 years ago
        var selectedYear: Int = calTodayForDefaultSelection.get(Calendar.YEAR) - 25
        var selectedMonth: Int = calTodayForDefaultSelection.get(Calendar.MONTH)
        var selectedDay: Int = calTodayForDefaultSelection.get(Calendar.DAY_OF_MONTH)
        // Each key falls back on its own, so passing only KEY_YEAR = 1980 selects 1980 with
        // today's month and day.
        arguments?.apply {
            selectedYear = getInt(KEY_YEAR, selectedYear)
            selectedMonth = getInt(KEY_MONTH, selectedMonth)
            selectedDay = getInt(KEY_DAY, selectedDay)
        }

        val context = activity
        var minReadOnlyDate: Calendar = GregorianCalendar(DEFAULT_MIN_YEAR, 0, 1)
        var maxReadOnlyDate: Calendar = GregorianCalendar(DEFAULT_MAX_YEAR, 0, 1)
        // GregorianCalendar is lenient by default, so out-of-range arguments roll over instead of
        // failing, for example month 1 with day 31 becomes a date in March.
        val initDate = GregorianCalendar(selectedYear, selectedMonth, selectedDay)

        val calYesterday = Calendar.getInstance()
        calYesterday.add(Calendar.DAY_OF_MONTH, -1)

        if (arguments?.getBoolean(KEY_HAS_MAX, false) == true) {
            // Built from the year, month and day fields only, so the bound is yesterday at
            // midnight and today cannot be picked.
            maxReadOnlyDate = GregorianCalendar(calYesterday.get(Calendar.YEAR), calYesterday.get(Calendar.MONTH), calYesterday.get(Calendar.DAY_OF_MONTH))
        }
        return if (context != null) {
            // The comparison uses epoch milliseconds. With the defaults it always passes, and with
            // KEY_HAS_MAX it fails only if yesterday fell before 1900.
            if (maxReadOnlyDate.time.time > minReadOnlyDate.time.time) {
                SpinnerDatePickerDialogBuilder()
                    .context(context)
                    .callback(this)
                        .defaultDate(initDate)
                        .minDate(minReadOnlyDate)
                        .maxDate(maxReadOnlyDate)
                        .build()
            } else {
                throw IllegalArgumentException("Max date is not after Min date")
            }
        } else {
            throw IllegalArgumentException("Context must not be null")
        }
    }
}
