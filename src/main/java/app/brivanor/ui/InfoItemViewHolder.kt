/*
 * Binds a CommonItem, imported as InfoItem, to a promotion-style row; items of any other type
 * leave the row unchanged. The title is always set. The subtitle, icon, nav arrow and tag each
 * show only when their data is non-empty or non-null. Every branch sets visibility both ways, so a
 * recycled row does not keep the previous item's state.
 */
package app.brivanor.ui

import android.view.View
import app.brivanor.BrivaNorItem
import app.zenmetix.BrivaNorViewHolder
import app.views.MemberCommonItemPromotionBinding
import app.brivanor.items.CommonItem as InfoItem
import theme.ThemeManager

class InfoItemViewHolder(
    itemView: View
) : BrivaNorViewHolder(itemView) {

    private val binding: MemberCommonItemPromotionBinding = MemberCommonItemPromotionBinding.bind(itemView)

    override fun bind3(data: BrivaNorItem, position: Int) {
        if (data !is InfoItem) {
            return
        }

        val titleText = data.title
        binding.memberCommonItemTitle.text = titleText

        val subtitleText = data.subtitle
        if (subtitleText.isNotEmpty()) {
            binding.memberCommonItemSubtitle.text = subtitleText
            binding.memberCommonItemSubtitle.visibility = View.VISIBLE
        } else {
            binding.memberCommonItemSubtitle.visibility = View.GONE
        }

        val iconText = data.iconText
        if (iconText.isNotEmpty()) {
            binding.memberCommonItemIcon.text = iconText
            binding.memberCommonItemIcon.visibility = View.VISIBLE
        } else {
            binding.memberCommonItemIcon.visibility = View.GONE
        }

        // A non-null onClick makes the whole row clickable through MemberCardClickListener, which
        // also receives the nav icon. When onClick is null, the listener is cleared so an earlier
        // one does not carry over.
        val onClick = data.onClick
        if (onClick != null) {
            itemView.setOnClickListener(
                MemberCardClickListener(onClick, binding.memberCommonItemNavIcon, 1)
            )
            binding.memberCommonItemNavIcon.visibility = View.VISIBLE
        } else {
            itemView.setOnClickListener(null)
            binding.memberCommonItemNavIcon.visibility = View.GONE
        }

        val tagText = data.tag
        if (tagText.isNotEmpty()) {
            // Applies the tag style from the shared ThemeManager before setting the text.
            val themeManager = ThemeManager.getInstance()
            themeManager.applyTagStyle(binding.memberCommonItemTag)
            binding.memberCommonItemTag.text = tagText
            binding.memberCommonItemTag.visibility = View.VISIBLE
        } else {
            binding.memberCommonItemTag.visibility = View.GONE
        }
    }
}
