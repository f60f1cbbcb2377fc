package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.WebApiClient
import app.page.PageType
import com.torlanix.R
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import config.AppConfig
import kotlinx.coroutines.launch
import navigation.ActivityFinisher
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A page of the promotion list: the shop's current promotions as the page asks for them, each row
 * its name and end date; a tap opens the promotion page.
 */
abstract class PromotionDiscountListFragment : Fragment() {

    private val adapter = PromotionAdapter()
    private lateinit var emptyText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PromotionDiscountListFragment.adapter
        }
        emptyText = TextView(context).apply {
            setText(R.string.promotion_discount_list_empty)
            setPadding(PADDING, PADDING, PADDING, PADDING)
            visibility = View.GONE
        }
        return FrameLayout(context).apply {
            addView(list)
            addView(emptyText)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed request shows the page as empty.
            val items = runCatching { load() }.getOrNull().orEmpty()
            adapter.items = items
            adapter.notifyDataSetChanged()
            emptyText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** The promotions of this page, in the order shown. */
    protected abstract suspend fun load(): List<PromotionDiscountItem>

    /** One page of the shop's promotions list, for the member card [memberCardId] ("" for all members). */
    protected suspend fun request(memberCardId: String = "", memberId: Int? = null): List<PromotionDiscountItem> =
        WebApiClient.getShopPromotionDiscountList(
            shopId = AppConfig.INSTANCE.getShopId(),
            shopCategory = AppConfig.promotionFilterId,
            memberCardId = memberCardId,
            pageIndex = 0,
            pageSize = PAGE_SIZE,
            startTime = "",
            endTime = "",
            memberId = memberId,
            pageType = PageType.PromotionListPage,
        ).data.orEmpty()

    private class PromotionAdapter : RecyclerView.Adapter<PromotionAdapter.Holder>() {
        var items: List<PromotionDiscountItem> = emptyList()

        class Holder(view: LinearLayout, val name: TextView, val endTime: TextView) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val context = parent.context
            val name = TextView(context)
            val endTime = TextView(context)
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(PADDING, PADDING, PADDING, PADDING)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(name)
                addView(endTime)
            }
            return Holder(row, name, endTime)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val context = holder.itemView.context
            holder.name.text = item.name
            val end = item.endDateTime
            holder.endTime.text = if (end == null) "" else
                context.getString(R.string.promotion_discount_list_end_time,
                    SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(end.timeLong)))
            holder.itemView.setOnClickListener { ActivityFinisher.openPromotionDetail(context, item.id, false) }
        }

        override fun getItemCount(): Int = items.size
    }

    private companion object {
        const val PAGE_SIZE = 50
        const val PADDING = 32
    }
}
