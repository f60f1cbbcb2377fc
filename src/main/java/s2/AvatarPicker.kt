package s2

import androidx.lifecycle.MutableLiveData

/** The number of items in the member's shopping cart, shown on the cart badges. */
object AvatarPicker {

    @JvmField
    val badgeCount = MutableLiveData<Int>()
}
