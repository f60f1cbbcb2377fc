/*
 * Picks each row's type by the entry's class. A RewardDetailItem becomes the header type, and
 * every other entry is treated as a gift. onCreateViewHolder inflates the matching layout and
 * onBindViewHolder casts the entry back, so items may hold only these two classes. Header rows
 * show the activity's name, description and periods. Gift rows show a picture, the point price and
 * an exchange button whose look and click depend on isEnough.
 */
package giftlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.ColorResources
import app.bootstrap.DrawableRes2
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import com.torlanix.R
import giftitems.RewardDetailItem
import giftitems.RewardGiftItem
import image.ImageLoader

/** A point activity's detail: a [RewardDetailItem] head, then one row per [RewardGiftItem]. */
class GiftDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Filled by the caller, who notifies the adapter. */
    val items: MutableList<Any> = mutableListOf()

    override fun getItemCount(): Int = items.size

    /**
     * An entry of any other class is typed GIFT and would throw ClassCastException at the cast in
     * onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is RewardDetailItem) HEADER else GIFT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            // Inflated against the parent for its layout params, but not attached, since
            // RecyclerView attaches rows itself.
            HeaderViewHolder(inflater.inflate(R.layout.reward_gift_detail_header, parent, false))
        } else {
            GiftViewHolder(inflater.inflate(LayoutResources.reward_gift_detail_list_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only these two holder types are ever created, so the when covers every row.
        when (holder) {
            is HeaderViewHolder -> holder.bind(items[position] as RewardDetailItem)
            is GiftViewHolder -> holder.bind(items[position] as RewardGiftItem)
        }
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused on every later bind.
         */
        private val name: TextView = view.findViewById(R.id.reward_detail_name)
        private val description: TextView = view.findViewById(R.id.reward_detail_description)
        private val takeTime: TextView = view.findViewById(R.id.reward_detail_take_time)
        private val exchangeTime: TextView = view.findViewById(R.id.reward_detail_exchange_time)
        private val more: TextView = view.findViewById(R.id.reward_detail_more)

        fun bind(item: RewardDetailItem) {
            val context = itemView.context
            name.text = item.pointName
            description.text = item.detailDescription
            // The periods are passed as format arguments into the string resources, not shown as
            // given.
            takeTime.text = context.getString(R.string.reward_detail_take_time, item.takeTime)
            exchangeTime.text = context.getString(R.string.reward_detail_exchange_time, item.exchangeTime)
            // Set again on each bind, so a recycled header opens the current item's details.
            more.setOnClickListener(item.rewardDetailClickListener)
        }
    }

    /** The same row as the gift list's: an affordable gift can be exchanged, another is masked. */
    class GiftViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val pic: ImageView = view.findViewById(IdRes2.reward_list_item_pic)
        private val name: TextView = view.findViewById(IdRes2.reward_name_item_title)
        private val exchange: TextView = view.findViewById(IdRes2.reward_exchange_text)
        private val disableMask: ImageView = view.findViewById(IdRes2.reward_list_item_disable_mask)
        private val exchangeButton: TextView = view.findViewById(IdRes2.reward_can_exchange_text)

        fun bind(item: RewardGiftItem) {
            val context = itemView.context
            name.text = item.pointName
            // The point count with the point suffix appended, e.g. 300 followed by the resource's
            // text.
            exchange.text = item.point.toString() + context.getString(StringRes2.rewardpoint_bottom_pointtext)
            ImageLoader.with(context).load("https:" + item.imageUrl, pic)
            // Both branches set every view property because recycled holders keep the previous
            // row's state; without that, a reused row could show a masked gift as exchangeable.
            if (item.isEnough) {
                disableMask.visibility = View.GONE
                exchangeButton.setText(StringRes2.reward_can_exchange_lint_text)
                exchangeButton.setTextColor(ContextCompat.getColor(context, ColorResources.white))
                exchangeButton.setBackgroundResource(DrawableRes2.bg_reward_exchange_item)
                exchangeButton.setOnClickListener(item.rewardGiftClickListener)
            } else {
                disableMask.visibility = View.VISIBLE
                exchangeButton.setText(StringRes2.reward_not_exchange_lint_text)
                exchangeButton.setTextColor(ContextCompat.getColor(context, ColorResources.cms_color_black_40))
                exchangeButton.setBackgroundResource(DrawableRes2.bg_reward_not_exchange_item)
                // Clearing the listener stops a recycled button from exchanging a gift the member
                // cannot afford.
                exchangeButton.setOnClickListener(null)
            }
        }
    }

    private companion object {
        /**
         * View types that getItemViewType returns and onCreateViewHolder switches on.
         */
        const val HEADER = 0
        const val GIFT = 1
    }
}
