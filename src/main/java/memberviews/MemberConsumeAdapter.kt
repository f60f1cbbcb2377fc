/*
 * RecyclerView adapter that flattens its input lists into one fixed row list at construction. It
 * then picks a view for each row: a BrivanorConsumeView for records, and a plain TextView for
 * headings and footer records. Nothing in the adapter changes the rows after the constructor.
 */
package memberviews

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.StringRes2
import com.torlanix.brivanor.ChannelType
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.ui.BrivanorConsumeView

/**
 * The member's consumption records: one row per record of the member's own channels, then, when
 * there are any, the records of the other channels under a heading. A record of type footer is
 * the "last updated" line and shows as plain text.
 */
open class MemberConsumeAdapter(
    customMembers: List<MemberConsumeInfo>?,
    context: Context?,
    otherMembers: List<MemberConsumeInfo>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A record, or a heading when [info] is null. */
    private class Row(val info: MemberConsumeInfo?, val heading: String?)

    /**
     * Rows are added in this order: own records, then the heading, then the other records. A null
     * list counts as empty.
     */
    private val rows = ArrayList<Row>().apply {
        customMembers?.forEach { add(Row(it, null)) }
        if (!otherMembers.isNullOrEmpty()) {
            val heading = context?.getString(StringRes2.brivanor_member_other_info)
            // When the context is null the heading is left out, but the other records still follow
            // directly after the own records.
            if (heading != null) add(Row(null, heading))
            otherMembers.forEach { add(Row(it, null)) }
        }
    }

    private class Holder(view: android.view.View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int {
        val info = rows[position].info
        return when {
            info == null -> HEADING
            // The channel type is compared with the enum name ignoring case, so "footer" and
            // "FOOTER" both match. A null channel type counts as a record.
            ChannelType.FOOTER.name.equals(info.channelType, ignoreCase = true) -> FOOTER
            else -> RECORD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = if (viewType == RECORD) {
            BrivanorConsumeView(context, null).apply { setArrowShow(false) }
        } else {
            TextView(context).apply {
                // This is 16 dp computed by hand and truncated. At density 2.625 it gives 42 px of
                // horizontal padding and 21 px of vertical padding.
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
                if (viewType == FOOTER) {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    setTextColor(Color.parseColor("#999999"))
                } else {
                    setTypeface(typeface, Typeface.BOLD)
                }
            }
        }
        // The new view has no parent yet, so these params are what make each row fill the list's
        // width.
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return Holder(view)
    }

    /**
     * Views are told apart here by class, not by view type. Footer and heading rows share the
     * TextView branch: a footer shows its detailTitle, and a heading row (null info) shows its
     * heading.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        val info = row.info
        when (val view = holder.itemView) {
            is BrivanorConsumeView -> {
                // The title, then the amount in bold on the same line.
                val text = SpannableStringBuilder(info?.detailTitle.orEmpty())
                val value = info?.detailValue
                if (!value.isNullOrEmpty()) {
                    // The two-space gap is added only after a non-empty title. For example,
                    // "Points" and "120" become "Points  120" with only "120" in bold.
                    if (text.isNotEmpty()) text.append("  ")
                    val start = text.length
                    text.append(value)
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text appended
                    // later.
                    text.setSpan(StyleSpan(Typeface.BOLD), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                view.setSpannableShopConsume(text)
                // A null limitDate is passed on as it is.
                view.setSubTitle(info?.limitDate)
            }
            is TextView -> view.text = info?.detailTitle ?: row.heading
        }
    }

    private companion object {
        const val RECORD = 0
        const val FOOTER = 1
        const val HEADING = 2
    }
}
