package app.brivanor.ui

import android.view.View
import app.brivanor.BrivaNorItem
import app.zenmetix.BrivaNorViewHolder
import app.views.MemberCommonItemPromotionBinding
import app.brivanor.items.CommonItem as InfoItem
import membercard.MemberCardClickListener
import theme.ThemeManager

class InfoItemViewHolder(
    itemView: View
) : BrivaNorViewHolder(itemView) {

    private val binding: MemberCommonItemPromotionBinding = MemberCommonItemPromotionBinding.bind(itemView)

    /**
     * Binds only InfoItem rows; any other item leaves the views unchanged.
     */
    override fun bind3(data: BrivaNorItem, position: Int) {
        if (data !is InfoItem) {
            return
        }

        val titleText = data.title
        binding.titleText.text = titleText

        val subtitleText = data.subtitle
        // An empty subtitle only hides the view, so its old text is kept.
        if (subtitleText.isNotEmpty()) {
            binding.subtitleText.text = subtitleText
            binding.subtitleText.visibility = View.VISIBLE
        } else {
            binding.subtitleText.visibility = View.GONE
        }

        val iconText = data.iconText
        if (iconText.isNotEmpty()) {
            binding.itemIcon.text = iconText
            binding.itemIcon.visibility = View.VISIBLE
        } else {
            binding.itemIcon.visibility = View.GONE
        }

        val onClick = data.onClick
        // The nav arrow is shown only when the row has a click action.
        if (onClick != null) {
            itemView.setOnClickListener(
                MemberCardClickListener(onClick, binding.navIcon, 1)
            )
            binding.navIcon.visibility = View.VISIBLE
        } else {
            // Clearing the listener stops a view bound again from keeping the previous item's
            // handler.
            itemView.setOnClickListener(null)
            binding.navIcon.visibility = View.GONE
        }

        val tagText = data.tag
        // The tag style is applied only when the tag is shown.
        if (tagText.isNotEmpty()) {
            val themeManager = ThemeManager.getInstance()
            themeManager.applyTagStyle(binding.tagText)
            binding.tagText.text = tagText
            binding.tagText.visibility = View.VISIBLE
        } else {
            binding.tagText.visibility = View.GONE
        }
    }
}
