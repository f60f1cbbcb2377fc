package taboffset

import android.view.View

/** The tab bar that slides away as a list scrolls: the bar, its height and how far it moved. */
class ScrollOffset(val tabBar: View, val height: Int, var offset: Int)
