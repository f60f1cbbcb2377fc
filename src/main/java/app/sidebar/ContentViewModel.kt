package app.sidebar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import navigation.ActionCommand
import newsidebar.FirstVisibleSidebarStatus
import sidebarmodel.ContentState
import sidebarmodel.SidebarAnalyticsInfo
import sidebarmodel.SidebarDialogType

/** The side menu's content layer: the rows of the selected first-layer row and their taps. */
class ContentViewModel(val sidebarState: SidebarState) : ViewModel() {
    val contentState: LiveData<ContentState?> get() = sidebarState.contentState
    val analyticsInfo = MutableLiveData<SidebarAnalyticsInfo?>()
    val navView = MutableLiveData<ActionCommand?>()
    val openAction = MutableLiveData<ContentState?>()
    val closeAction = MutableLiveData<SidebarDialogType?>()
    val isRefereeLoading = MutableLiveData(false)

    /** Where the content list should scroll to when it is shown again; used once. */
    var firstVisibleStatus: FirstVisibleSidebarStatus? = null
}
