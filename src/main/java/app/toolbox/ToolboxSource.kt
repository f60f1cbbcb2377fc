/*
 * Common contract for toolbox sources: check cache state, fetch a list, save one.
 */
package app.toolbox

import io.reactivex.Flowable
import toolboxmodel.ToolboxItem2

interface ToolboxSource {
    fun isCached(): Boolean
    fun fetchToolboxList(): Flowable<List<ToolboxItem2>>
    fun saveToolboxList(toolboxList: List<ToolboxItem2>)
}
