/*
 * Handles a tap on a first-layer sidebar item. It updates the selection, pushes the item's content
 * into the shared sidebar state and records the selected key. It then maps the item's action onto
 * the view model's observable values, the same way ContentItemSelector does for the content layer.
 */
package com.torlanix.navigationpage.multilayer

import androidx.lifecycle.viewModelScope
import firstlayer.FirstLayerItem
import kotlinx.coroutines.launch
import sidebarmodel.SidebarAction
import sidebarmodel.SidebarActionType
import app.sidebar.FirstLayerRefereeTask
import app.sidebar.FirstLayerViewModel

class FirstLayerItemSelector(private val receiver: FirstLayerViewModel) : (FirstLayerItem.NormalItem) -> Unit {
    override fun invoke(firstLayerNormalItem: FirstLayerItem.NormalItem) {
        with(receiver) {
            // The items list is null until the first-layer state has a value, and it is passed on
            // as is.
            updateSelection(firstLayerState.value?.items, firstLayerNormalItem)
            sidebarState.contentState.value = firstLayerNormalItem.content
            selectedItem.value = firstLayerNormalItem.key
            when (val itemAction = firstLayerNormalItem.action) {
                is SidebarAction.SidebarNavView -> {
                    navView.value = itemAction.destination.provider()()
                }

                is SidebarAction.SidebarOpenAction -> {
                    openAction.value = itemAction.payload
                }

                is SidebarAction.SidebarCloseAction -> {
                    closeAction.value = itemAction.payload
                }

                is SidebarAction.SidebarRefereeAction -> {
                    // Same rule as the content layer: the flag is set for every referee type, but
                    // FirstLayerRefereeTask starts only for Referee, in viewModelScope.
                    isRefereeLoading.value = true
                    when (itemAction.type) {
                        SidebarActionType.Referee -> {
                            viewModelScope.launch(block = FirstLayerRefereeTask(true, null, receiver))
                        }

                        else -> { }
                    }
                }
            }
        }
    }
}
