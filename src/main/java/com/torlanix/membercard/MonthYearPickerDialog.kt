/*
 * Lets the user pick a month and year with two NumberPickers inside an AlertDialog. The initial
 * year and month come from arguments written by newInstance. Otherwise they come from the
 * constructor date, with the year moved back 25 years. Confirming hands this fragment and both
 * pickers to OnPickerConfirmListener, and cancelling goes to DialogButtonListener.
 */
package com.torlanix.membercard

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import com.facebook.login.DialogButtonListener
import listener.OnPickerConfirmListener
import java.util.Calendar
import java.util.Date
import kotlin.properties.Delegates

class MonthYearPickerDialog(private val date: Date = Date()): DialogFragment() {

    var onDateSetListener: DatePickerDialog.OnDateSetListener? = null

    companion object {
        const val KEY_BUNDLE_YEAR = "monthYearPickerDialog.bundle.year"

        const val KEY_BUNDLE_MONTH = "monthYearPickerDialog.bundle.month"

        fun newInstance(year: Int, month: Int) = MonthYearPickerDialog().apply {
            arguments = Bundle().apply {
                // Both values are stored only when both are positive, otherwise neither is, so
                // newInstance(2020, 0) leaves the dialog on its defaults for both fields.
                if (year > 0 && month > 0) {
                    putInt(KEY_BUNDLE_YEAR, year)
                    putInt(KEY_BUNDLE_MONTH, month)
                }
            }
        }
    }

    /**
     * The notNull delegate throws IllegalStateException if this is read before onCreateDialog
     * assigns it.
     */
    private var year: Int by Delegates.notNull()


    private var month: Int by Delegates.notNull()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = this@MonthYearPickerDialog.activity
            ?: throw IllegalStateException("activity can not be null")

        val layoutInflater = activity.layoutInflater
        val dialogView = layoutInflater.inflate(LayoutResources.dialog_month_year_picker, null)

        val calendar = Calendar.getInstance().apply {
            time = this@MonthYearPickerDialog.date
        }
        // With no stored year, a constructor date in 2024 gives a starting year of 1999.
        year = arguments?.run {
                if (this.containsKey(KEY_BUNDLE_YEAR))
                    getInt(KEY_BUNDLE_YEAR)
                else calendar.get(Calendar.YEAR) - 25
            } ?: calendar.get(Calendar.YEAR) - 25

        // The bundle holds a 1-based month, the picker a 0-based one
        month = arguments?.run {
                if (this.containsKey(KEY_BUNDLE_MONTH))
                    getInt(KEY_BUNDLE_MONTH) -1
                else calendar.get(Calendar.MONTH)
            } ?: calendar.get(Calendar.MONTH)

        val yearPicker = dialogView.findViewById<NumberPicker>(IdRes2.picker_year).apply {
            // These bounds match the 1900 and 2100 limits used by DatePickerFragment.
            minValue = 1900
            maxValue = 2100
            value = year
        }

        val monthPicker = dialogView.findViewById<NumberPicker>(IdRes2.picker_month).apply {
            minValue = 0
            maxValue = 11
            value = month
            // The labels map the internal values 0 to 11 onto the text 1 to 12, so the picker's
            // value stays 0-based while the user sees 1-based months.
            displayedValues = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")
        }

        return AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setPositiveButton(StringRes2.ok, OnPickerConfirmListener(this, yearPicker,
                monthPicker))
            .setNegativeButton(StringRes2.cancel, DialogButtonListener(this))
            .create()
    }
}
