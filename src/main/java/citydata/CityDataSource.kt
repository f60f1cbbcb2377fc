package citydata

import com.torlanix.event.BrivanorSettingDatePicker

/** Opens the date picker for a date field of the member data form. */
interface CityDataSource {
    fun onShowDatePicker(pickerView: BrivanorSettingDatePicker)

    /** Hands a tapped date field on to [onShowDatePicker]. */
    fun post(pickerView: BrivanorSettingDatePicker) = onShowDatePicker(pickerView)
}
