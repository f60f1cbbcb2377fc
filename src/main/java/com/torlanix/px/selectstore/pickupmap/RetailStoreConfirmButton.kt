/*
 * Button that reads its text colour and background from the ThemeManager singleton once, at
 * construction, and centres its label; @JvmOverloads provides the (Context, AttributeSet)
 * constructor that layout inflation calls.
 */
package com.torlanix.px.selectstore.pickupmap

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import theme.ThemeManager

class RetailStoreConfirmButton @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatButton(context, attributeSet, 0) {

    init {
        setTextColor(ThemeManager.getInstance().getButtonTextColor())
        background = ThemeManager.getInstance().getButtonBackground(context)
        gravity = Gravity.CENTER
    }

}
