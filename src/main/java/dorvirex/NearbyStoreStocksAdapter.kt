/*
 * RecyclerView adapter that shows one row for each store stock entry in the nearby stores popup.
 * Each row shows the store name in bold followed by its distance, then a stock status label with a
 * background, and a choose button. Entries with a stockCount above zero get theme-colored,
 * clickable buttons. All other entries get a no-stock label in red, a disabled-style button
 * drawable and no click listener.
 */
package dorvirex

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import app.clicks.TaggedClickListener
import app.views.NearbyRetailStoreStocksPopupItemBinding
import resources.R

import stockdata.StoreStocksResult.StoreStockWrapper

import theme.ThemeManager
import spans.LinkPatterns
import dimens.spToPx

internal class NearbyStoreStocksAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is a plain property with no custom setter, so assigning a new list does not by itself
     * redraw any rows.
     */
    var items: List<StoreStockWrapper> = listOf()

    var onItemClick: ((storeId: Int, stockCount: Int) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.nearby_retail_store_stocks_popup_item, parent, false)

        return StoreStockViewHolder(NearbyRetailStoreStocksPopupItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates StoreStockViewHolder, and
        // this adapter has a single view type.
        val viewHolder = holder as StoreStockViewHolder

        val item = items[position]

        // Builds one styled line: the store name in bold at 15sp, then two spaces and the
        // formatted distance at 13sp, each part in its own color.
        SpannableStringBuilder().apply {
            LinkPatterns.appendSpans(this, item.storeName,
                    StyleSpan(Typeface.BOLD),
                    AbsoluteSizeSpan(spToPx(viewHolder.itemView, 15f)),
                    ForegroundColorSpan(Color.parseColor("#595959")))

            LinkPatterns.appendSpans(this,
                    "  " + viewHolder.itemView.context.getString(R.string.retail_store_delivery_store_list_popup_store_distance, item.distance.toString()),
                    ForegroundColorSpan(viewHolder.itemView.context.getColor(R.color.cms_color_black_40)),
                    AbsoluteSizeSpan(spToPx(viewHolder.itemView, 13f)))
        }.let {
            viewHolder.binding.storeName.text = it
        }

        // Both branches set the same views, so a recycled row that showed the other stock state is
        // fully overwritten.
        if (item.stockCount > 0) {
            viewHolder.binding.apply {
                currentStoreStockStatusTitle.text = viewHolder.itemView.context.getString(R.string.nearby_retail_store_stocks_popup_have_stocks)
                currentStoreStockStatusTitle.setTextColor(AppCompatResources.getColorStateList(viewHolder.itemView.context, R.color.cms_color_black))
                currentStoreStockStatus.background = AppCompatResources.getDrawable(viewHolder.itemView.context, R.drawable.bg_nearby_retail_store_stock_enable_status)

                chooseStoreBtn.setTextColor(ThemeManager.getInstance().buttonTextColor)
                chooseStoreBtn.background = ThemeManager.getInstance().getButtonBackground(viewHolder.itemView.context)
                // TaggedClickListener receives this adapter and the row's item, which is the row's
                // only click path.
                chooseStoreBtn.setOnClickListener(TaggedClickListener(this@NearbyStoreStocksAdapter, item))
            }
        } else {
            viewHolder.binding.apply {
                currentStoreStockStatusTitle.text = viewHolder.itemView.context.getString(R.string.nearby_retail_store_stocks_popup_no_stock)
                currentStoreStockStatusTitle.setTextColor(AppCompatResources.getColorStateList(viewHolder.itemView.context, R.color.cms_color_regularRed))
                currentStoreStockStatus.background = AppCompatResources.getDrawable(viewHolder.itemView.context, R.drawable.bg_nearby_retail_store_stock_disable_status)

                chooseStoreBtn.setTextColor(Color.WHITE)
                chooseStoreBtn.background = AppCompatResources.getDrawable(viewHolder.itemView.context, R.drawable.bg_nearby_retail_store_stocks_popup_item_disable_btn)
                // Clearing the listener stops a recycled row that was once in stock from still
                // reacting to taps.
                chooseStoreBtn.setOnClickListener(null)
            }
        }
    }

    internal inner class StoreStockViewHolder(val binding: NearbyRetailStoreStocksPopupItemBinding) : RecyclerView.ViewHolder(binding.root)
}
