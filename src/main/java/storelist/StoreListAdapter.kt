/*
 * Shows StoreItemWrapper rows in the retail store list popup. The row whose storeId equals the one
 * in PxPrefs is marked as the current store, and selected rows get a different background.
 * Replacing items redraws the whole list, and a tap hands the row's storeId to onItemSelected.
 */
package storelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.views.StoreItemBinding
import prefs.PxPrefs
import app.bootstrap.DrawableRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import storeitem.StoreItemWrapper

class StoreListAdapter(private val pxPrefs: PxPrefs) :
    RecyclerView.Adapter<StoreListAdapter.StoreViewHolder>() {

    inner class StoreViewHolder(val binding: StoreItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    var onItemSelected: ((storeId: Int) -> Unit)? = null

    var items: List<StoreItemWrapper> = emptyList()
        set(value) {
            field = value
            // Every assignment rebinds all rows with no diffing, even when the new list is
            // unchanged.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        return LayoutInflater.from(parent.context).inflate(
            LayoutResources.retail_store_list_popup_item,
            parent,
            false
        ).let {
            StoreItemBinding.bind(it)
        }.let {
            StoreViewHolder(it)
        }
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val item = items[position]

        holder.binding.apply {
            // name
            storeName.text = item.storeName
            distance.text = rootLayout.context.getString(
                StringRes2.retail_store_delivery_store_list_popup_store_distance,
                item.distance.toString()
            )

            // Both branches set visibility, so a recycled row never keeps the label from a
            // previous store.
            if (item.storeId == pxPrefs.storeId) {
                currentStoreTitle.isVisible = true
            } else {
                currentStoreTitle.isVisible = false
            }

            // Selection comes from the wrapper's isSelected flag, not from this adapter. Moving
            // the highlight needs new items with the flag changed.
            if (item.isSelected) {
                rootLayout.background = AppCompatResources.getDrawable(
                    rootLayout.context,
                    DrawableRes2.select_retail_store_list_popup_item_selected_bg
                )
            } else {
                rootLayout.background = AppCompatResources.getDrawable(
                    rootLayout.context,
                    DrawableRes2.select_retail_store_list_popup_item_normal_bg
                )

            }
            rootLayout.setOnClickListener {
                // onItemSelected is read at click time, so it can be assigned after rows are
                // bound. While it is null, a tap does nothing.
                onItemSelected?.invoke(item.storeId)
            }
        }
    }
}
