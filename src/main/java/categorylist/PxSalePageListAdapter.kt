/*
 * Lists member sub-categories as plain text rows built in code. The rows are fed through LiveData,
 * not a setter. observeWrappers registers an observer tied to the owner's lifecycle. Each emitted
 * list replaces the rows and rebinds all of them, and only then runs the caller's onNewList. A tap
 * passes that row's MemberSubCategory to onSubCategoryItemChanged, if one is set.
 */
package categorylist

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import salepagedata.MemberSubCategory

/** The sub-categories of the retail-store list, one row each; a tap goes to [onSubCategoryItemChanged]. */
class PxSalePageListAdapter : RecyclerView.Adapter<PxSalePageListAdapter.ViewHolder>() {

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    var onSubCategoryItemChanged: ((MemberSubCategory) -> Unit)? = null

    private var items: List<MemberSubCategory> = emptyList()

    /** Shows each list [liveData] gives while [owner] is active, then runs [onNewList]. */
    fun observeWrappers(liveData: LiveData<List<MemberSubCategory>>, owner: LifecycleOwner, onNewList: () -> Unit) {
        // Each call registers a separate observer, so two calls would replace the rows and run
        // onNewList twice for every emission.
        liveData.observe(owner) { list ->
            items = list.orEmpty()
            notifyDataSetChanged()
            // Runs after the adapter is notified, so the caller already sees the new item count.
            onNewList()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 16dp in pixels, truncated by toInt. For example, density 2.0 gives 32px and 1.5 gives
        // 24px.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setPadding(padding, padding, padding, padding)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.displayName
        // The listener is read when the tap happens, so one set after binding still takes effect.
        holder.title.setOnClickListener { onSubCategoryItemChanged?.invoke(item) }
    }
}
