/*
 * Shows two fixed pages of invite code records, each a nested list fed by a PagedList. Position 0
 * reads firstData and position 1 reads secondData. PagedListObserver sets these fields and
 * requests a rebind of the matching page.
 */
package invitecode

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

import app.bootstrap.R

import invitecoderecord.InviteCodeRecord

class InviteCodeRecordAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until the observer delivers a list; a page whose list is still null is bound without
     * touching its views.
     */
    var firstData: PagedList<InviteCodeRecord>? = null

    var secondData: PagedList<InviteCodeRecord>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as InviteCodeRecordViewHolder

        val data = when (position) {
            0 -> firstData
            else -> secondData
        }
        // The empty-state hint differs per page: position 0 uses the record hint and position 1
        // the completed-records hint.
        data?.let {
            if (position == 0) {
                val emptyTextView =
                    holder.emptyLayout.findViewById<TextView>(R.id.empty_view_text)
                emptyTextView.text = emptyTextView.context.getString(
                    R.string.invite_code_record_empty_view_hint
                )
            } else {
                val emptyTextView =
                    holder.emptyLayout.findViewById<TextView>(R.id.empty_view_text)
                emptyTextView.text =
                    emptyTextView.context.getString(
                        R.string.invite_code_record_complete_empty_view_hint
                    )
            }
            // Hands the list to the page's own paged adapter.
            holder.adapter.submitList(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.invite_code_record_page, parent, false)
        return InviteCodeRecordViewHolder(view)
    }

    override fun getItemCount(): Int {
        return 2
    }
}
