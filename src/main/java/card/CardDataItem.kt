package card

import android.os.Bundle

/** A card that opens a screen: the route key and the arguments it is opened with. */
data class CardDataItem(val title: String?, val route: String?, val arguments: Bundle?)
