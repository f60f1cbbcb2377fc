/*
 * Holds one invite record page, made of a nested RecyclerView with its own paged adapter and an
 * empty layout. It switches from the empty state to the list once records first arrive.
 */
package invitecode

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.bootstrap.R

import invitecoderecord.InviteCodeRecordPagedAdapter

import util.findLazy

class InviteCodeRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val emptyLayout by findLazy<View>(
        itemView, R.id.invite_code_record_empty_layout
    )

    val adapter = InviteCodeRecordPagedAdapter()

    val recyclerView by findLazy<RecyclerView>(
        itemView, R.id.invite_code_record_recycler_view
    )

    init {
        // The first insertion of at least one item shows the list and hides the empty layout.
        // hasInserted stops later insertions from repeating this, and nothing switches back to the
        // empty state.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            private var hasInserted = false

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (!hasInserted && itemCount > 0) {
                    hasInserted = true
                    recyclerView.visibility = View.VISIBLE
                    emptyLayout.visibility = View.GONE
                }
            }
        })

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(itemView.context)
    }

}
