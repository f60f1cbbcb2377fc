/*
 * Handles a tap on a content-layer sidebar item. It records the item's analytics info on
 * ContentViewModel, then turns the item's action into an update of one of the model's observable
 * values.
 */
package com.torlanix.navigationpage.multilayer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sidebarmodel.SidebarAction
import sidebarmodel.SidebarActionType
import sidebarmodel.SidebarAnalyticsInfo as SidebarItemAnalyticsInfo
import app.sidebar.ContentRefereeTask
import app.sidebar.ContentViewModel

class ContentItemSelector(private val receiver: ContentViewModel) : (SidebarAction, SidebarItemAnalyticsInfo) -> Unit {
    override fun invoke(itemAction: SidebarAction, firstLayerAnalyticsInfo: SidebarItemAnalyticsInfo) {
        with(receiver) {
            analyticsInfo.value = firstLayerAnalyticsInfo
            when (itemAction) {
                is SidebarAction.SidebarOpenAction -> {
                    openAction.value = itemAction.payload
                }

                is SidebarAction.SidebarNavView -> {
                    // provider() returns a factory, which is called right away, so the value is
                    // produced at tap time.
                    navView.value = itemAction.destination.provider()()
                }

                is SidebarAction.SidebarCloseAction -> {
                    closeAction.value = itemAction.payload
                }

                is SidebarAction.SidebarRefereeAction -> {
                    val type = itemAction.type
                    // The loading flag is raised for every referee action type, but only the
                    // Referee type launches ContentRefereeTask. The task runs in viewModelScope,
                    // so it is cancelled when the view model is cleared.
                    isRefereeLoading.value = true
                    when (type) {
                        SidebarActionType.Referee -> {
                            viewModelScope.launch(block = ContentRefereeTask(true, null, receiver))
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }
}
