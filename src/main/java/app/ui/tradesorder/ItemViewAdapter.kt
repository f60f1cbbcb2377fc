package app.ui.tradesorder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListUpdateCallback

/**
 * Keeps the child views of [container] in step with a list, one child per item, so a diff can
 * be dispatched to it like to a list adapter.
 */
abstract class ItemViewAdapter(private val container: ViewGroup) : ListUpdateCallback {

    abstract fun createView(parent: ViewGroup, inflater: LayoutInflater): View

    abstract fun bindView(chip: View, position: Int)

    override fun onInserted(position: Int, count: Int) {
        val inflater = LayoutInflater.from(container.context)
        for (index in position until position + count) {
            val view = createView(container, inflater)
            container.addView(view, index)
            bindView(view, index)
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        container.removeViews(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        val view = container.getChildAt(fromPosition)
        container.removeViewAt(fromPosition)
        container.addView(view, toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        for (index in position until position + count) {
            bindView(container.getChildAt(index), index)
        }
    }
}
