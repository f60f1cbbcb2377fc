package filter

import androidx.recyclerview.widget.DiffUtil
import filterevents.FilterEvents

/** Hands a computed filter update to the filter's list, run inside the expand animation. */
class FilterDiffDispatcher(
    private val result: DiffUtil.DiffResult,
    private val adapter: FilterEvents,
) : Runnable {
    override fun run() {
        result.dispatchUpdatesTo(adapter)
    }
}
