package app.customview

import com.torlanix.data.model.customui.NavigationAction

/** A tab-bar icon: it shows whether its page is the current one and tells the page it opens. */
interface BarIcon {
    fun setIconActive(isActive: Boolean)

    fun getAction(): NavigationAction
}
