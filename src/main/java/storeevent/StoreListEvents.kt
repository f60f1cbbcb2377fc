package storeevent

import storeitem.StoreItemWrapper

/** The stores near the delivery address, to be listed. */
data class StoreListEvent(val items: List<StoreItemWrapper>)

/** The list to show when the search found no store nearby: the content area shows it empty. */
data class EmptyStateEvent(val items: List<StoreItemWrapper>)

/** The second group (the state without a list) replaces the list. */
object ShowListEvent

/** The store is set: the popup closes. */
object DismissEvent

/** A store search is running, or has ended. */
data class SearchVisibilityEvent(val isVisible: Boolean)
