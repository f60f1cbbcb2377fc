package settings

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.EditText

/** Writes the month picked in the month-year picker into [editText] as "year-month" (month 1..12). */
class LineBindingEntryClickListener(private val editText: EditText) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        editText.setText("$year-${month + 1}")
    }
}
