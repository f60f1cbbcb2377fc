/*
 * Stores the content layer's first-visible status in the shared sidebar status holder, next to the
 * first layer's own field.
 */
package com.torlanix.navigationpage.multilayer

import newsidebar.FirstVisibleSidebarStatus
import app.sidebar.ContentViewModel

class ContentStatusSetter(private val receiver: ContentViewModel) : (FirstVisibleSidebarStatus) -> Unit {
    override fun invoke(firstVisibleStatus: FirstVisibleSidebarStatus) {
        receiver.sidebarState.statusHolder.contentStatus = firstVisibleStatus
    }
}
