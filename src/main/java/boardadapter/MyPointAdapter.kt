/*
 * A ListAdapter that shows StaffBoardItem entries in full-width StaffBoardItemView rows. DiffUtil
 * works out the changes between submitted lists, and tapping a row opens the detail page for that
 * row's id and title.
 */
package boardadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.Navigator
import com.torlanix.staffboard.StaffBoardItemView
import z6.StaffBoardItem

/** The works of the staff board; a tap opens the work's detail page. */
class MyPointAdapter : ListAdapter<StaffBoardItem, MyPointAdapter.WorkViewHolder>(SAME_WORK) {

    class WorkViewHolder(val view: StaffBoardItemView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkViewHolder {
        val view = StaffBoardItemView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return WorkViewHolder(view)
    }

    override fun onBindViewHolder(holder: WorkViewHolder, position: Int) {
        val item = getItem(position)
        holder.view.itemData = item
        // The listener is set again on every bind, so a recycled view opens the item it currently
        // shows; a null title is passed as an empty string.
        holder.view.setOnClickListener {
            Navigator.createStaffBoardDetail(item.id, item.title.orEmpty()).execute(it.context)
        }
    }

    private companion object {
        /**
         * Rows match by id, and a matched row is redrawn only when the data class equality finds a
         * difference.
         */
        val SAME_WORK = object : DiffUtil.ItemCallback<StaffBoardItem>() {
            override fun areItemsTheSame(oldItem: StaffBoardItem, newItem: StaffBoardItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: StaffBoardItem, newItem: StaffBoardItem) = oldItem == newItem
        }
    }
}
