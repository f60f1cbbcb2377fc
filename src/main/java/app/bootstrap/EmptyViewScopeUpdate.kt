package app.bootstrap

import com.torlanix.popupad.PopupAdWrapper

/** Asks the main screen to show the popup ad [wrapper]. */
data class EmptyViewScopeUpdate(val wrapper: PopupAdWrapper)
