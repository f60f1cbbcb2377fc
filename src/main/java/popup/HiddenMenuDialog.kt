/*
 * Shows the hidden menu entries as a system alert list and runs the tapped one.
 */
package popup

import android.app.Activity
import android.app.AlertDialog
import hiddenmenu.HiddenMenuFactory

/** A list of the hidden menu's entries; picking one runs it. */
class HiddenMenuDialog(
    private val title: String?,
    private val actions: List<HiddenMenuFactory.MenuAction>,
    private val activity: Activity,
) {
    fun show() {
        // Labels keep the order of actions, so the tapped index picks its matching action; cancel
        // only closes.
        AlertDialog.Builder(activity)
            .setTitle(title ?: "Developer menu")
            .setItems(actions.map { it.label }.toTypedArray()) { _, which -> actions[which].action() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
