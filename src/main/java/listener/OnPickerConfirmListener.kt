package listener

import android.content.DialogInterface
import android.widget.NumberPicker
import com.torlanix.membercard.MonthYearPickerDialog

/** OK of the month-year picker: reports the picked year and month (0-based) to its listener. */
class OnPickerConfirmListener(
    private val dialog: MonthYearPickerDialog,
    private val yearPicker: NumberPicker,
    private val monthPicker: NumberPicker,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialog.onDateSetListener?.onDateSet(null, yearPicker.value, monthPicker.value, 1)
    }
}
