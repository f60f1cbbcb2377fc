/*
 * Feeds a paged list of invite records into a RecyclerView, building each row in code as a
 * horizontal LinearLayout of three text views. PagedListAdapter diffs page updates with DIFF.
 * onBindViewHolder fills the texts, writing empty strings for null fields and for rows not yet
 * loaded.
 */
package invitecoderecord

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** The invite records of one list page: the member, the invite date and the status, one row each. */
class InviteCodeRecordPagedAdapter :
    PagedListAdapter<InviteCodeRecord, InviteCodeRecordPagedAdapter.RecordViewHolder>(DIFF) {

    class RecordViewHolder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val nameView = TextView(row.context)
        val dateView = TextView(row.context)
        val statusView = TextView(row.context)

        init {
            // Name and date each take weight 1 with zero width, so they split evenly whatever
            // width the status leaves.
            row.addView(nameView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(dateView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            // With no layout params, the status keeps LinearLayout's wrap-content default.
            row.addView(statusView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            // 12dp is turned into pixels for the screen's density and truncated, so it becomes 36
            // px at density 3.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
            setPadding(padding, padding, padding, padding)
            // RecyclerView.LayoutParams lets the row fill the list's width.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return RecordViewHolder(row)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        // A row still being paged in shows blank.
        val record = getItem(position)
        holder.nameView.text = record?.memberName.orEmpty()
        holder.dateView.text = record?.inviteDate?.let { date ->
            SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).apply {
                // The date is shown in the record's own zone, built as GMT followed by its
                // timezone field, rather than in the device's zone. An ID that TimeZone does not
                // recognise falls back to GMT.
                timeZone = TimeZone.getTimeZone("GMT" + date.timezone)
            }.format(date.timeLong)
        }.orEmpty()
        holder.statusView.text = record?.status.orEmpty()
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<InviteCodeRecord>() {
            // Rows are matched by member name and invite date. A status change therefore counts as
            // the same row with new contents and is rebound in place.
            override fun areItemsTheSame(oldItem: InviteCodeRecord, newItem: InviteCodeRecord) =
                oldItem.memberName == newItem.memberName && oldItem.inviteDate == newItem.inviteDate

            // Data class equality compares all three fields.
            override fun areContentsTheSame(oldItem: InviteCodeRecord, newItem: InviteCodeRecord) = oldItem == newItem
        }
    }
}
