package app.brivanor.items

import android.content.Context
import app.brivanor.BrivaNorItem

/**
 * A plain member zone row: title, optional subtitle, icon glyph and tag; tapping it runs [onClick]
 * with the row's context (no arrow when there is none).
 */
data class CommonItem(
    val title: String,
    val subtitle: String = "",
    val iconText: String = "",
    val tag: String = "",
    val onClick: ((Context) -> Unit)? = null,
) : BrivaNorItem
