package toolbox

import app.toolbox.ToolboxSource
import config.DependencyProvider
import io.reactivex.Flowable
import toolboxmodel.ToolboxItem2

/**
 * The shop's toolbox shortcuts: the list kept for this run when there is one, else the CMS
 * header's, which is then kept.
 */
class ToolboxInteractor(
    private val remote: ToolboxSource,
    private val cache: ToolboxSource,
    val dependencyProvider: DependencyProvider,
) {
    fun fetchToolboxList(): Flowable<List<ToolboxItem2>> =
        if (cache.isCached()) {
            cache.fetchToolboxList()
        } else {
            remote.fetchToolboxList().doOnNext { cache.saveToolboxList(it) }
        }
}
