/*
 * In-memory toolbox source whose list lives in a companion object, so every instance shares one
 * cache for the whole process.
 */
package app.toolbox

import io.reactivex.Flowable
import toolboxmodel.ToolboxItem2

class CachedToolboxSource : ToolboxSource {

    companion object {
        private var cachedToolboxList: List<ToolboxItem2>? = null
    }

    override fun isCached(): Boolean {
        // Reports cached only for a saved, non-empty list; saving an empty list still counts as
        // uncached.
        return cachedToolboxList.isNullOrEmpty().not()
    }

    override fun fetchToolboxList(): Flowable<List<ToolboxItem2>> {
        return Flowable.just(cachedToolboxList ?: emptyList())
    }

    override fun saveToolboxList(toolboxList: List<ToolboxItem2>) {
        cachedToolboxList = toolboxList.toList()
    }
}
