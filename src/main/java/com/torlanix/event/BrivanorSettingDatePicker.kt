package com.torlanix.event

import android.widget.EditText

/**
 * A date field of the member data form was tapped: the field, the date it holds (0 where a part
 * is not set; month 1..12) and whether it is the birthday, which cannot be in the future.
 */
class BrivanorSettingDatePicker(
    private val editText: EditText,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val isBirthday: Boolean,
) {
    fun getEditText(): EditText = editText
    fun getYear(): Int = year
    fun getMonth(): Int = month
    fun getDay(): Int = day
    fun getIsBirthday(): Boolean = isBirthday
}
