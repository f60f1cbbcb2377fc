package app.brivanor.items

import app.brivanor.BrivaNorItem

/** The heading of a group of member zone rows. */
data class ZoneTitleItem(val title: String) : BrivaNorItem
