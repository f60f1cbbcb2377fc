/*
 * Works out where the content sidebar should start scrolling. It counts the rows of the current
 * content state, checks the view model's saved first-visible status against that count, and falls
 * back to position 0, offset 0.
 */
package com.torlanix.navigationpage.multilayer

import sidebarmodel.ContentState
import newsidebar.FirstVisibleSidebarStatus
import app.sidebar.ContentViewModel

class ContentInitStatusGetter(private val receiver: ContentViewModel) : () -> FirstVisibleSidebarStatus {
    override fun invoke(): FirstVisibleSidebarStatus {
        // A loaded state counts its items. A state with a parent item adds that parent's child
        // items plus two when any exist; for example, 3 items and 4 children give 3 + 4 + 2 = 9.
        // Any other state counts 0.
        val validItemCount = when (val contentState = receiver.contentState.value) {
            is ContentState.ContentStateLoaded -> contentState.items.size
            is ContentState.ContentStateWithItems -> {
                val childItems = receiver.sidebarState.getChildItems(contentState.parentItem)
                val headerAndFooterCount = if (childItems.isNullOrEmpty()) 0 else childItems.size + 2
                contentState.items.size + headerAndFooterCount
            }
            else -> 0
        }

        val initStatus = receiver.firstVisibleStatus?.let {
            if (validItemCount > 0) {
                // The status is kept only when its position is between 1 and validItemCount - 1.
                // With 9 rows, positions 1 to 8 survive, while 0 or 9 reset to (0, 0).
                it.takeIf { (1..< validItemCount).contains(it.position) }?.let {
                    it.copy() // Keep the same status.
                } ?: FirstVisibleSidebarStatus(0, 0)
            } else {
                FirstVisibleSidebarStatus(0, 0)
            }
        } ?: FirstVisibleSidebarStatus(0, 0)

        // The saved status is used only once.
        receiver.firstVisibleStatus = null

        return initStatus
    }
}
