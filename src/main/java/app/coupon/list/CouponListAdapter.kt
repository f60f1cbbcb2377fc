/*
 * Shows a mixed coupon list in a RecyclerView, where each CouponListItem's type picks the row
 * layout and the CouponViewHolder subclass. Store coupon rows get the click listener and mode when
 * they are created. The more row gets a themed button whose click handler receives this adapter.
 * Binding is left to each holder's bind method.
 */
package app.coupon.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import app.brivanor.ui.TradesOrderClickListener

import com.torlanix.data.model.php.PhpCouponItem

import coupon.R

import main.MainViewModel

import theme.ThemeManager

import image.ImageLoader

class CouponListAdapter(
    context: Context, private val mainViewModel: MainViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when a store coupon holder is created, so changing it or listener later affects
     * only holders created afterwards.
     */
    var storeCouponMode = 0

    interface OnCouponClickListener {
        fun onCouponClick(item: PhpCouponItem)
    }

    var listener: OnCouponClickListener? = null

    /**
     * Public and mutable; the adapter sends no change notifications itself, so code that edits the
     * list must call the notify methods.
     */
    val items: ArrayList<CouponListItem> = ArrayList()

    private val imageLoader: ImageLoader = ImageLoader.getInstance(context)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns CouponViewHolder subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CouponViewHolder).bind(items[position].item, imageLoader, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 0 is a store coupon, 1 a section header and 2 the more button; any other value
        // falls back to a placeholder ticket layout.
        when (type) {
            0 -> {
                val storeCouponView =
                    inflater.inflate(R.layout.store_coupon_ticket, parent, false)
                return CouponViewHolder.StoreCouponViewHolder(
                    storeCouponView, listener, storeCouponMode
                )
            }
            1 -> {
                val sectionView =
                    inflater.inflate(R.layout.coupon_list_section_item, parent, false)
                return CouponViewHolder.CouponSectionViewHolder(sectionView)
            }
            2 -> {
                val moreView = inflater.inflate(R.layout.my_coupon_more_layout, parent, false)
                val moreButton = moreView.findViewById<View>(R.id.my_coupon_more_button) as Button
                ThemeManager.getInstance().setButtonTheme(moreButton)
                moreButton.setOnClickListener(TradesOrderClickListener(this))
                return CouponViewHolder.MoreCouponViewHolder(moreView)
            }
            else -> {
                val unknownView = inflater.inflate(R.layout.unknown_ticket, parent, false)
                return CouponViewHolder.UnknownCouponViewHolder(unknownView)
            }
        }
    }

}
