package toolbox

import toolboxmodel.ToolboxItem
import toolboxmodel.ToolboxType

/** The floating toolbox as its presenter drives it. */
interface ToolboxView {
    fun showBox()
    fun hideBox()
    fun showPin(type: ToolboxType, imageUrl: String?)
    fun hidePin()
    fun showItems(items: List<ToolboxItem>)
    fun openUrl(url: String)
}
