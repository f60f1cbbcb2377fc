/*
 * Shows a list of selectable cards, each row drawing a check icon, subtitle, title and image from
 * one CardItem. Each row gets a click callback that flips the selection of the cards sharing the
 * clicked title, and binding reads that flag to pick the icon text and color.
 */
package quanelor

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.bootstrap.ColorResources
import app.bootstrap.DrawableRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import app.ui.click.DispatchingClickListener
import image.ImageLoader
import app.util.LayoutInflaterProvider
import app.views.CardItemBinding

@StabilityInferred(parameters = 0)
class QuaneLorAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Assigning this list does not notify the adapter, so whoever assigns it must also notify, as
     * QuaneLorObserver does with notifyDataSetChanged.
     */
    var items: List<CardItem> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders come only from onCreateViewHolder, so this cast holds; any other holder type
        // would throw ClassCastException.
        val viewHolder = holder as QuaneLorViewHolder
        val item = items[position]
        viewHolder.let {
            val binding = CardItemBinding.bind(it.itemView)
            val radioButton = binding.radioBtn
            // Selection is shown by swapping the icon text and color rather than a checked state,
            // so both branches must set both values or recycled rows keep stale ones.
            if (item.selected) {
                radioButton.text = radioButton.context.getString(StringRes2.icon_round_check_selected)
                radioButton.setTextColor(radioButton.context.getColor(ColorResources.dark_sky_blue))
            } else {
                radioButton.text = radioButton.context.getString(StringRes2.icon_round_check_default)
                radioButton.setTextColor(radioButton.context.getColor(ColorResources.cms_color_black_40))
            }
            binding.cardCode.text = item.subtitle
            binding.cardTitle.text = item.title
            ImageLoader.with(it.root)
                .load(
                    item.imageUrl,
                    binding.cardImg,
                    DrawableRes2.default_member_card,
                    BindImageCallback(binding, it)
                )
            // This listener is set again on every bind and replaces the previous row item's
            // listener, so clicks carry the item now at this position.
            it.itemView.setOnClickListener(
                DispatchingClickListener(
                    it,
                    item
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val binding = CardItemBinding.bind(
            LayoutInflaterProvider.from(context).inflate(
                LayoutResources.forgotten_member_card_bind_item,
                parent, false
            )
        )
        // The callback is attached once per holder but reads items only when clicked, so it acts
        // on the list that is current at click time.
        return QuaneLorViewHolder(binding.getRoot()).also {
            // Toggles every card with the clicked title and refreshes each matching row.
            it.listener = { clicked ->
                items.foldIndexed(-1) { index, currentIndex, card ->
                    if (card.title == clicked.title) {
                        card.selected = !card.selected
                        notifyItemChanged(index)
                        // Returning the index makes it the new accumulator, so the fold ends with
                        // the last matching index, or -1 when no title matched; that row then gets
                        // a second notifyItemChanged.
                        return@foldIndexed index
                    }
                    currentIndex
                }.takeIf { index -> index != -1 }
                    ?.let { index -> notifyItemChanged(index) }
            }
        }
    }
}
