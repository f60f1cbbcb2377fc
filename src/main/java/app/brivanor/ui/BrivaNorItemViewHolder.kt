/*
 * Binds one row of the member menu. For a BrivaNorMenu item it wires the row click, sets the
 * accessibility description and resets the title to its base color and 15dip size. It then picks
 * the title string and an optional notice badge by the menu item type. Every branch ends by
 * calling showNotice, which hides the notice when given no text and otherwise shows it styled
 * through ThemeManager. The reset runs first on every bind because some branches change the title
 * color or size, and a holder bound again must not keep the previous row's look.
 */
package app.brivanor.ui

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.bootstrap.AppContext
import app.bootstrap.ColorResources
import app.bootstrap.IdRes2
import app.bootstrap.StringRes2
import config.AppConfig
import app.brivanor.BrivaNorItem
import app.brivanor.BrivaNorMenu
import app.brivanor.BrivaNorMenu.MemberMenuItem
import app.brivanor.viewmodel.MemberRegistrationRules
import app.zenmetix.BrivaNorViewHolder
import app.navigation2.ContentDescriptions
import theme.ThemeManager
import date.DateUtils
import app.ui.click.DispatchingClickListener

/**
 * Reads its two text views once at construction, and bind3 only updates them afterwards.
 */
class BrivaNorItemViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(IdRes2.brivanor_item_title)
    val noticeView: TextView = itemView.findViewById(IdRes2.brivanor_item_notice)
    var onItemClick: ((BrivaNorMenu) -> Unit)? = null

    /**
     * Only Emphasis gets the emphasis style; General and None both fall through to the normal
     * style, and None is only ever passed together with a null text, so its notice is hidden.
     */
    enum class NoticeStyle {
        General,
        Emphasis,
        None,
    }

    override fun bind3(data: BrivaNorItem, position: Int) {
        // Any other item type returns before anything is touched, so the views keep whatever an
        // earlier bind left in them.
        if (data !is BrivaNorMenu) {
            return
        }

        itemView.setOnClickListener(DispatchingClickListener(this, data))
        ContentDescriptions.setBrivaNorContentDescription(itemView, data.type)

        // This is the base title color; the CosmedVipMemberDisplayLink and DeleteAccountEntry
        // branches replace it later in the same bind.
        titleView.setTextColor(
            ThemeManager.getInstance().getTitleColor(
                AppContext.getResources().getColor(
                    ColorResources.cms_color_black_40,
                    null
                )
            )
        )
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        // Each branch shown sets the title and calls showNotice exactly once, so the notice
        // visibility is always decided by the current item.
        when (data.type) {
            MemberMenuItem.OpenCard -> {
                titleView.setText(StringRes2.brivanor_store_opengift)
                showNotice(StringRes2.brivanor_item_notice_new, NoticeStyle.General)
            }

            MemberMenuItem.NonVIPOpenCard -> {
                val status = data.vipMemberDataRoot?.datum?.vipMember?.statusTypeDef
                // The notice "new" appears only when member data is present and its status passes
                // isNormalMemberStatus; a null root or a failing status gives the same title with
                // no notice.
                if (data.vipMemberDataRoot != null && MemberRegistrationRules.isNormalMemberStatus(status)) {
                    titleView.setText(StringRes2.brivanor_store_opengift)
                    showNotice(StringRes2.brivanor_item_notice_new, NoticeStyle.General)
                } else {
                    titleView.setText(StringRes2.brivanor_store_opengift)
                    showNotice(null, NoticeStyle.None)
                }
            }

            MemberMenuItem.Birthday -> {
                titleView.setText(StringRes2.brivanor_birthday_gift)
                showNotice(StringRes2.brivanor_item_notice_new, NoticeStyle.General)
            }

            MemberMenuItem.MemberInfo -> {
                val status = data.vipMemberDataRoot?.datum?.vipMember?.statusTypeDef
                // This is the reverse of the branch above: a qualifying status hides the notice,
                // while a null data root or an unqualified status shows "not completed" in the
                // emphasis style.
                if (data.vipMemberDataRoot != null && MemberRegistrationRules.isMemberStatusQualified(status)) {
                    titleView.setText(StringRes2.brivanor_memberdata)
                    showNotice(null, NoticeStyle.None)
                } else {
                    titleView.setText(StringRes2.brivanor_memberdata)
                    showNotice(StringRes2.brivanor_not_completed, NoticeStyle.Emphasis)
                }
            }

            MemberMenuItem.Question -> {
                titleView.setText(
                    when (AppConfig.AppSettingsInstance.wordingVersion.value) {
                        2 -> StringRes2.brivanor_customer_service_message_wording_v2
                        else -> StringRes2.brivanor_question
                    }
                )
                showNotice(null, NoticeStyle.None)
            }

            MemberMenuItem.ShopQA -> {
                titleView.setText(StringRes2.shop_information_shopping)
                showNotice(null, NoticeStyle.None)
            }

            MemberMenuItem.Invoice -> {
                titleView.setText(StringRes2.brivanor_invoice_book)
                showNotice(null, NoticeStyle.None)
            }

            MemberMenuItem.RewardPoint -> {
                titleView.setText(StringRes2.brivanor_reward_point_title)
                showNotice(null, NoticeStyle.None)
            }

            MemberMenuItem.LocationBook -> {
                titleView.setText(StringRes2.brivanor_location_book)
                showNotice(null, NoticeStyle.None)
            }

            MemberMenuItem.MemberRight -> {
                titleView.setText(StringRes2.action_memberright)
                showNotice(null, NoticeStyle.None)
            }

            MemberMenuItem.CreditCardCommon -> {
                titleView.setText(StringRes2.brivanor_credit_card_common)
                showNotice(null, NoticeStyle.None)
            }

            MemberMenuItem.EInvoiceCarrier -> {
                titleView.setText(StringRes2.set_e_invoice_carrier_btn)
                showNotice(null, NoticeStyle.None)
            }

            MemberMenuItem.RegularOrder -> {
                titleView.setText(StringRes2.brivanor_regular_order)
                showNotice(null, NoticeStyle.None)
            }

            MemberMenuItem.ChangePassword -> {
                titleView.setText(StringRes2.brivanor_change_password_title)
                showNotice(null, NoticeStyle.None)
            }

            MemberMenuItem.Logout -> {
                titleView.setText(StringRes2.action_logout)
                showNotice(null, NoticeStyle.None)
            }

            MemberMenuItem.CouponPointExchange -> {
                titleView.setText(StringRes2.brivanor_coupon_point_exchange)
                showNotice(StringRes2.brivanor_item_notice_new, NoticeStyle.General)
            }
            MemberMenuItem.LevelDescription -> {
                titleView.setText(StringRes2.brivanor_member_level_description)

                // If the tier is present, the emphasized "important" notice shows only when
                // DateUtils.isWithin(endTime, 60) is true. The elvis branch runs only when
                // crmMemberTier is null, because let returns the Unit from showNotice, which is
                // never null.
                data.crmMemberTier?.let { crmMemberTier ->
                    val difference = DateUtils.isWithin(crmMemberTier.EndDateTime.timeLong, 60)
                    if (difference) {
                        showNotice(StringRes2.brivanor_important, NoticeStyle.Emphasis)
                    } else {
                        showNotice(null, NoticeStyle.None)
                    }
                } ?: showNotice(null, NoticeStyle.None)
            }

            MemberMenuItem.VipMemberDisplayLink -> {
                // The title is taken straight from the link's display text instead of a string
                // resource.
                titleView.text = data.vipDisplayLink.displayText
                showNotice(null, NoticeStyle.None)
            }

            MemberMenuItem.CosmedVipMemberDisplayLink -> {
                titleView.text = data.vipDisplayLink.displayText
                // This overrides the base title color with ThemeManager's highlight color, derived
                // from regularRed.
                titleView.setTextColor(
                    ThemeManager.getInstance().getHighlightColor(
                        itemView.context.getColor(
                            ColorResources.cms_color_regularRed
                        )
                    )
                )
                showNotice(null, NoticeStyle.None)
            }

            MemberMenuItem.LoyaltyPoint -> {
                titleView.setText(StringRes2.brivanor_loyalty_point)
                showNotice(null, NoticeStyle.None)
            }
            MemberMenuItem.VipMemberOtherInfo -> {
                titleView.setText(StringRes2.brivanor_member_other_info)
                showNotice(null, NoticeStyle.None)
            }
            MemberMenuItem.DeleteAccountEntry -> {
                titleView.setText(StringRes2.user_account_deletion_entry_description)
                // The deletion entry uses the secondary color and a smaller 12dip text; the reset
                // at the top of bind3 restores 15dip when the holder is bound to another item.
                titleView.setTextColor(
                    ThemeManager.getInstance().getSecondaryColor(
                        AppContext.getResources().getColor(
                            ColorResources.cms_color_black_40,
                            null
                        )
                    )
                )
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                showNotice(null, NoticeStyle.None)
            }
        }
    }

    /**
     * A null textRes hides the notice and ignores style. Otherwise the notice is made visible,
     * given the text, and styled by ThemeManager.
     */
    fun showNotice(textRes: Int?, style: NoticeStyle) {
        if (textRes == null) {
            noticeView.visibility = View.GONE
            return
        }
        noticeView.visibility = View.VISIBLE
        noticeView.setText(textRes)
        when (style) {
            NoticeStyle.Emphasis -> ThemeManager.getInstance().applyEmphasisStyle(noticeView)
            else -> ThemeManager.getInstance().applyNormalStyle(noticeView)
        }
    }
}
