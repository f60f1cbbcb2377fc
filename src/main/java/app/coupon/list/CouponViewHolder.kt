/*
 * Defines the row holders for the coupon list as a sealed family, in which only the store coupon
 * holder fills its views. The section, more and unknown holders show their layouts unchanged. The
 * store coupon holder looks up its views once. On each bind it sets the image, texts, status
 * masks, quantity, end time and click handling from a PhpCouponItem, shaped by the mode it was
 * created with.
 */
package app.coupon.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.bootstrap.AppContext

import com.torlanix.data.model.php.PhpCouponItem

import coupon.R

import m4.DensityUtils
import theme.ThemeManager

import formatter.BankListFormatter
import image.ImageLoader

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

sealed class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Called again on recycled holders, so an implementation that changes a view has to set it on
     * every bind.
     */
    abstract fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int)

    class UnknownCouponViewHolder(itemView: View) : CouponViewHolder(itemView) {

        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
        }

    }

    /**
     * Binds nothing; the adapter themes the button and sets its click handler when the view is
     * created.
     */
    class MoreCouponViewHolder(itemView: View) : CouponViewHolder(itemView) {

        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
        }

    }

    class CouponSectionViewHolder(itemView: View) : CouponViewHolder(itemView) {

        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
        }

    }

    /**
     * Mode 0 is the default. Mode 1 changes the end-time text. Only mode 0 reacts to clicks and
     * shows the out-of-ticket state.
     */
    class StoreCouponViewHolder(
        private val view: View, private val listener: CouponListAdapter.OnCouponClickListener?,
        private val mode: Int,
    ) : CouponViewHolder(view) {

        companion object {

            private const val defaultMode = 0
        }

        /**
         * Views are found once per holder and reused on every bind.
         */
        private val image: ImageView = view.findViewById(R.id.store_coupon_ticket_img)
        private val shopName: TextView = view.findViewById(R.id.store_coupon_ticket_shop_name)
        private val title: TextView = view.findViewById(R.id.store_coupon_ticket_title)
        private val quantity: TextView = view.findViewById(R.id.store_coupon_ticket_qty)
        private val disableMask: ImageView =
            view.findViewById(R.id.store_coupon_ticket_disable_mask)
        private val statusMask: TextView = view.findViewById(R.id.store_coupon_ticket_status_mask)
        private val endTime: TextView = view.findViewById(R.id.store_coupon_ticket_end_time)
        private val tagText: TextView = view.findViewById(R.id.store_coupon_ticket_tag_text)

        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
            val formatImgUrl =
                BankListFormatter.formatUrl(item.content.uuid, "")
            imageLoader.load(formatImgUrl, image)

            ThemeManager.getInstance().applyTextTheme(tagText)
            title.text = item.coupon.name
            shopName.text = item.shop.title
            // A used coupon takes precedence over mode and shows the used text with a tick icon.
            // Every branch sets both masks, since a recycled holder may still show the previous
            // row's state.
            if (item.getCoupon().user_usage_status) {
                disableMask.visibility = View.VISIBLE
                statusMask.apply {
                    visibility = View.VISIBLE
                    setText(R.string.coupon_list_alreadyuse)
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_coupon_tick, 0, 0, 0
                    )
                    compoundDrawablePadding =
                        DensityUtils.dpToPx(3f, AppContext.getAppResources().displayMetrics)
                }
            } else if (mode == defaultMode) {
                // The row shows as out of tickets unless the coupon is enabled and count_limit
                // exceeds usage_limit; for example, count_limit 100 with usage_limit 100 shows the
                // mask.
                if (!(item.coupon.isEnabled && item.coupon.count_limit > item.coupon.usage_limit)) {
                    disableMask.visibility = View.VISIBLE
                    statusMask.apply {
                        visibility = View.VISIBLE
                        setText(R.string.coupon_already_out_of_ticket)
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                } else {
                    disableMask.visibility = View.GONE
                    statusMask.visibility = View.GONE
                }
            } else {
                disableMask.visibility = View.GONE
                statusMask.visibility = View.GONE
            }

            // The type is compared with a localized string resource, so a match depends on the
            // text of the active configuration. INVISIBLE rather than GONE keeps the row's layout
            // space.
            if (item.coupon.type == AppContext.context.getString(R.string.coupon_type_unlimited)) {
                quantity.visibility = View.INVISIBLE
            } else {
                quantity.visibility = View.VISIBLE
            }

            // The count text is filled even when the quantity view is hidden.
            val quantityText =
                String.format(
                    AppContext.getAppResources().getString(R.string.coupon_total_count),
                    item.coupon.count_limit
                )
            quantity.text = quantityText
            // Mode 0 shows the item's end_date and mode 1 the coupon's use_end_date; any other
            // mode clears the text.
            val endTimeText = when (mode) {
                defaultMode -> {
                    String.format(
                        AppContext.getAppResources().getString(R.string.coupon_list_item_take_end_time),
                        formatDate(item.end_date)
                    )
                }

                1 -> {
                    String.format(
                        AppContext.getAppResources().getString(R.string.coupon_list_item_use_end_time),
                        formatDate(item.coupon.use_end_date)
                    )
                }

                else -> ""
            }
            endTime.text = endTimeText
            // A new click listener is set on every bind, so it captures the current item. Clicks
            // are handled only in mode 0, and a null listener ignores them.
            view.setOnClickListener {
                when (mode) {
                    defaultMode -> {
                        listener?.onCouponClick(item)
                    }
                }
            }
        }

        /**
         * Parses a date-time string with the pattern resource date_format_yyyy_mm_dd_hh_mm_ss and
         * reformats it with date_format_yyyy_mm_dd, both in the default locale. If parsing fails,
         * the input is returned unchanged.
         */
        private fun formatDate(dateString: String): String {
            var result = dateString
            try {
                val simpleDateFormat = SimpleDateFormat(
                    AppContext.getAppResources().getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss),
                    Locale.getDefault()
                )
                val simpleDateFormatTo = SimpleDateFormat(
                    AppContext.getAppResources().getString(R.string.date_format_yyyy_mm_dd),
                    Locale.getDefault()
                )
                result = simpleDateFormatTo.format(simpleDateFormat.parse(dateString))
            } catch (e: ParseException) {
            }
            return result
        }

    }

}
