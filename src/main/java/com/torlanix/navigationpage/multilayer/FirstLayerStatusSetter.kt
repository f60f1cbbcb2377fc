/*
 * Stores the first layer's first-visible status in the shared sidebar status holder; it is the
 * counterpart of ContentStatusSetter.
 */
package com.torlanix.navigationpage.multilayer

import newsidebar.FirstVisibleSidebarStatus
import app.sidebar.FirstLayerViewModel

class FirstLayerStatusSetter(private val receiver: FirstLayerViewModel) : (FirstVisibleSidebarStatus) -> Unit {
    override fun invoke(firstVisibleStatus: FirstVisibleSidebarStatus) {
        receiver.sidebarState.statusHolder.firstLayerStatus = firstVisibleStatus
    }
}
