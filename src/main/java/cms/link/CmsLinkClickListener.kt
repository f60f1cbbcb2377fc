package cms.link

import app.cms.holder.CmsTextModuleViewHolder
import cms.model.CmsTextModuleItem
import com.torlanix.base.utils.NyLinkMovementMethod

/**
 * Hands a link tapped in a CMS text block, with the block, to the row's link listener.
 */
class CmsLinkClickListener(
    private val holder: CmsTextModuleViewHolder,
    private val item: CmsTextModuleItem,
) : NyLinkMovementMethod.OnLinkClickListener {
    override fun onLinkClick(url: String): Boolean {
        holder.linkClickListener.onLinkClick(item, url)
        return true
    }
}
