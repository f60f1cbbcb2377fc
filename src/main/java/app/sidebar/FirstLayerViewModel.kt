package app.sidebar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import firstlayer.FirstLayerItem
import navigation.ActionCommand
import sidebaritem.FirstLayerItemModel
import sidebarmodel.ContentState
import sidebarmodel.SidebarDialogType

/** The side menu's first layer: its rows, the selected one, and what a tap asks the screen to do. */
class FirstLayerViewModel(val sidebarState: SidebarState) : ViewModel() {

    /** The rows as built, and as the list shows them. */
    class FirstLayerState(val models: List<FirstLayerItemModel>, val items: List<FirstLayerItem>)

    val firstLayerState = MutableLiveData<FirstLayerState?>()
    val selectedItem = MutableLiveData<Int?>()
    val navView = MutableLiveData<ActionCommand?>()
    val openAction = MutableLiveData<ContentState?>()
    val closeAction = MutableLiveData<SidebarDialogType?>()
    val isRefereeLoading = MutableLiveData(false)

    fun setItems(models: List<FirstLayerItemModel>) {
        firstLayerState.value = FirstLayerState(models, FirstLayerItem.from(models, selectedItem.value))
    }

    /** Marks [selected] as the selected row of [items]. */
    fun updateSelection(items: List<FirstLayerItem>?, selected: FirstLayerItem.NormalItem) {
        val state = firstLayerState.value ?: return
        val rows = (items ?: state.items).map {
            if (it is FirstLayerItem.NormalItem) it.copy(isSelected = it.key == selected.key) else it
        }
        firstLayerState.value = FirstLayerState(state.models, rows)
    }
}
