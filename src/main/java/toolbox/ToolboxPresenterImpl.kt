package toolbox

import io.reactivex.disposables.CompositeDisposable
import toolboxmodel.ToolboxItem
import toolboxmodel.ToolboxItem2

/**
 * Shows the toolbox box, or the pinned shortcut in its place, once the shortcuts have loaded; a
 * tap opens the dialog of all shortcuts, and closing it brings back what was shown before.
 */
class ToolboxPresenterImpl(private val interactor: ToolboxInteractor, private val view: ToolboxView) : ToolboxPresenter {
    private val disposables = CompositeDisposable()
    private var items: List<ToolboxItem2> = emptyList()

    override fun start() {
        disposables.add(interactor.fetchToolboxList().subscribe({ list ->
            items = list
            showEntry()
        }, { view.hideBox() }))
    }

    private fun showEntry() {
        if (items.isEmpty()) {
            view.hideBox()
            view.hidePin()
            return
        }
        val pinned = items.firstOrNull { it.isPinned }
        if (pinned != null) {
            view.hideBox()
            view.showPin(pinned.toolboxType, pinned.imageMobile)
        } else {
            view.hidePin()
            view.showBox()
        }
    }

    override fun clear() {
        disposables.clear()
    }

    override fun onBoxClick() {
        view.showItems(items.map { ToolboxItem(it.toolboxType, it.title, it.imageMobile, it.link) })
    }

    override fun onCloseClick() {
        showEntry()
    }

    override fun onDialogDismiss(isPinned: Boolean, isBox: Boolean) {
        if (isPinned) {
            val pinned = items.firstOrNull { it.isPinned }
            if (pinned != null) view.showPin(pinned.toolboxType, pinned.imageMobile)
        }
        if (isBox) view.showBox()
    }
}
