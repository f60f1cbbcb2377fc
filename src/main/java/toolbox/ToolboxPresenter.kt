package toolbox

/** What the floating toolbox's view reports to its presenter. */
interface ToolboxPresenter {
    fun start()
    fun clear()
    fun onBoxClick()
    fun onCloseClick()
    fun onDialogDismiss(isPinned: Boolean, isBox: Boolean)
}
