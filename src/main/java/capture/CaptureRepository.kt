package capture

import analytics.AnalyticsTracker

/**
 * The items a list has shown since its impressions were last reported, for the screen named
 * [fromGa]. Repositories merged in report together with this one.
 */
open class CaptureRepository {

    var fromGa: String? = null

    private val pending = mutableListOf<Pair<String, String>>()

    private val merged = mutableListOf<CaptureRepository>()

    fun merge(other: CaptureRepository) {
        merged.add(other)
    }

    /** Records that the item [id] titled [name] came into the list. */
    fun capture(id: String, name: String) {
        synchronized(pending) { pending.add(id to name) }
    }

    /** Records a shown item under the repository of [type] (this one or one merged in). */
    fun <T : CaptureRepository> capture(type: Class<T>, id: String, name: String) {
        (if (type.isInstance(this)) this else merged.firstOrNull { type.isInstance(it) })?.capture(id, name)
    }

    /** Sends the items recorded since the last report, one event per repository. */
    fun report() {
        val items = synchronized(pending) { pending.toList().also { pending.clear() } }
        if (items.isNotEmpty()) {
            AnalyticsTracker.getInstance().sendEvent(
                eventName(),
                items.joinToString(",") { it.first },
                items.joinToString(",") { it.second },
                fromGa
            )
        }
        merged.forEach {
            it.fromGa = it.fromGa ?: fromGa
            it.report()
        }
    }

    protected open fun eventName(): String = "view_item_list"
}
