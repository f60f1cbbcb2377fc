/*
 * Builds in code a vertical stack of a centre-cropped picture and three text lines, and fills them
 * whenever itemData is set. A null work or a null field shows empty text. The picture address,
 * null included, is handed to ImageLoader with the picture view as target.
 */
package com.torlanix.staffboard

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import image.ImageLoader
import z6.StaffBoardItem

/** The head of a staff-board work: its picture, title, the staff member and the text. */
class StaffBoardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Declared before the text views so it is already set when text() reads it. Placed below them,
     * it would still be 0 and every padding would be 0.
     */
    private val density = resources.displayMetrics.density

    private val pictureView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        adjustViewBounds = true
    }

    private val titleView = text(18f, bold = true)
    private val staffView = text(13f, bold = false)
    private val contentView = text(14f, bold = false)

    /** The work shown; setting it draws it. */
    var itemData: StaffBoardItem? = null
        set(value) {
            field = value
            titleView.text = value?.title.orEmpty()
            staffView.text = value?.staffName.orEmpty()
            contentView.text = value?.content.orEmpty()
            ImageLoader.with(context).load(value?.imageUrl, pictureView)
        }

    init {
        orientation = VERTICAL
        addView(pictureView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(titleView)
        addView(staffView)
        addView(contentView)
    }

    private fun text(sizeSp: Float, bold: Boolean) = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        if (bold) setTypeface(typeface, Typeface.BOLD)
        // This gives 16dp of side padding and 4dp above and below; at density 2 that is 32 and 8
        // pixels.
        val padding = (16 * density).toInt()
        setPadding(padding, (4 * density).toInt(), padding, (4 * density).toInt())
    }
}
