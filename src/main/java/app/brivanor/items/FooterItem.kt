package app.brivanor.items

import app.brivanor.BrivaNorItem

/** The blank space that ends the member zone list. */
object FooterItem : BrivaNorItem
