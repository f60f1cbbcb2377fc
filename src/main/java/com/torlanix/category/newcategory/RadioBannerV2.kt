/*
 * Builds one radio button per view mode in a right-aligned horizontal group and keeps them in a
 * map from mode to button. checkedMode is stored as a ListMode, and both a tap and setCheckedMode
 * update it. The two private extensions translate between ListMode and ViewMode. Init ends by
 * checking the GRID button.
 */
package com.torlanix.category.newcategory

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.torlanix.R
import com.torlanix.category.ViewMode
import n2.ListMode

/**
 * The list / grid / large-picture switch above a product list. A tap on a mode tells the
 * listener; [setCheckedMode] only changes which mode shows as checked.
 */
class RadioBannerV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs) {

    fun interface OnRadioBannerClickListener {
        fun onRadioBannerClick(mode: ViewMode)
    }

    private var listener: OnRadioBannerClickListener? = null

    /**
     * linkedMapOf keeps insertion order, so the buttons are added as LIST, GRID, LARGE.
     */
    private val buttons: Map<ViewMode, RadioButton>

    /** The checked mode, as a list mode. */
    var checkedMode: ListMode = ListMode.GRID
        private set

    init {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.END
        buttons = linkedMapOf(
            ViewMode.LIST to R.string.salepage_list_mode_list,
            ViewMode.GRID to R.string.salepage_list_mode_grid,
            ViewMode.LARGE to R.string.salepage_list_mode_large,
        ).mapValues { (mode, label) ->
            RadioButton(context).apply {
                // RadioGroup.check works by view id, so each button needs one.
                id = generateViewId()
                setText(label)
                setOnClickListener {
                    // checkedMode is updated before the listener runs, so the listener already
                    // reads the new mode.
                    checkedMode = mode.toListMode()
                    listener?.onRadioBannerClick(mode)
                }
                addView(this)
            }
        }
        // checkedMode starts as GRID, so the GRID button is checked when the view is created.
        setCheckedMode(checkedMode)
    }

    fun setRadioBannerOnClickListener(listener: OnRadioBannerClickListener?) {
        this.listener = listener
    }

    fun setCheckedMode(mode: ListMode?) {
        // A null mode is ignored and the current mode stays.
        mode ?: return
        checkedMode = mode
        // For HISTORY, checkedMode stays HISTORY while the GRID button shows as checked.
        buttons[mode.toViewMode()]?.let { check(it.id) }
    }

    private fun ViewMode.toListMode(): ListMode = when (this) {
        ViewMode.LIST -> ListMode.LIST
        ViewMode.GRID -> ListMode.GRID
        ViewMode.LARGE -> ListMode.LARGE
    }

    private fun ListMode.toViewMode(): ViewMode = when (this) {
        ListMode.LIST -> ViewMode.LIST
        ListMode.LARGE -> ViewMode.LARGE
        // HISTORY has no button of its own, so it maps to GRID; the reverse mapping never gives
        // HISTORY back.
        ListMode.GRID, ListMode.HISTORY -> ViewMode.GRID
    }
}
