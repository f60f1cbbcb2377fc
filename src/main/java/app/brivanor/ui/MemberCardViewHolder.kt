/*
 * Binds a MemberCardItem to a member card view drawn over a theme-coloured background. The three
 * required views are looked up once, at construction, which throws NullPointerException naming the
 * first missing id. Each bind sets the background colour, picks the card image, and decides
 * whether the barcode icon shows and whether the card accepts clicks.
 */
package app.brivanor.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.bootstrap.IdRes2
import app.bootstrap.MiscResourceIds
import app.brivanor.MemberCardItem
import app.brivanor.BrivaNorItem
import app.zenmetix.BrivaNorViewHolder
import app.views.MemberCardBinding
import com.torlanix.ui.MemberCardView
import config.AppConfig
import config.MemberTierType
import theme.ThemeManager
import formatter.BankListFormatter

class MemberCardViewHolder(
    itemView: View
) : BrivaNorViewHolder(itemView) {

    private val binding: MemberCardBinding = run {
        // The id of the last looked-up view is reported when one is missing
        var missingId = IdRes2.decorate_bg
        val decorateBackground = ViewBindings.findChildViewById<View>(itemView, missingId)
        if (decorateBackground != null) {
            missingId = IdRes2.guide_line
            val guideline = ViewBindings.findChildViewById<Guideline>(itemView, missingId)
            if (guideline != null) {
                missingId = IdRes2.member_card
                val memberCard = ViewBindings.findChildViewById<MemberCardView>(itemView, missingId)
                if (memberCard != null) {
                    return@run MemberCardBinding(itemView as ConstraintLayout, decorateBackground, guideline, memberCard)
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind3(data: BrivaNorItem, position: Int) {
        if (data !is MemberCardItem) {
            return
        }

        binding.decorateBackground.setBackgroundColor(ThemeManager.getInstance().getThemeColor())

        // CRM members get their tier's image path, which is null when crmMemberTier is null; all
        // other members get a fixed sidebar card drawable.
        if (data.isCrmMember) {
            binding.memberCard.setCardImg(data.crmMemberTier?.MemberCardImagePath)
        } else {
            binding.memberCard.setCardImg(MiscResourceIds.bg_sidebar_card)
        }

        val cardDisplayType = data.vipMemberCard
        val appSettings = AppConfig.INSTANCE
        // All three conditions must hold: the global barcode check is on, the card's barcodeValue
        // is not null or empty (a null vipMemberCard counts as empty), and member-card barcodes
        // are enabled in config.
        val isBarcodeEnabled = appSettings.isBarcodeCheckEnabled && !BankListFormatter.isNullOrEmpty(cardDisplayType?.barcodeValue) && appSettings.isMemberCardBarcodeEnabled()

        // Even without a barcode, the icon and click are enabled when the country code maps to Tw
        // and showMemberCard is true; in every other case both are switched off.
        if (isBarcodeEnabled || (MemberTierType.from(appSettings.getCountryCode()) == MemberTierType.Tw && data.showMemberCard)) {
            binding.memberCard.barcodeIcon.visibility = View.VISIBLE
            binding.memberCard.setEnableClick(true)
        } else {
            binding.memberCard.barcodeIcon.visibility = View.GONE
            binding.memberCard.setEnableClick(false)
        }
    }
}
