/*
 * Fills a PaymentExpandableView with one installment or bank payment option. bindBankList picks an
 * icon from the pay type and interest flag, rewrites currency amounts in the display name, and
 * fills the description and expandable list from the bank list. It then shows or hides a
 * promotion. The promotion comes from the first display setting whose pay type matches
 * case-insensitively, and it is shown only while that setting's end time is still in the future.
 */
package app.productpayment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.bootstrap.DrawableRes2
import app.bootstrap.StringRes2
import formatter.BankListFormatter
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import payment.PayType
import pricing.PriceReplacement
import vp.StringUtils

class BankPaymentView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    PaymentExpandableView(context, attrs, defStyleAttr) {

    fun bindBankList(bankListWrapper: BankListWrapper, pay: List<ShopPayTypeDisplaySettingDetail>) {

        // Set icon
        if (StringUtils.equals(PayType.CathayPay.value, bankListWrapper.payType, true)) {
            icon.setImageResource(DrawableRes2.icon_delivery_creditcard)
        } else if (bankListWrapper.hasInterest) {
            icon.setImageResource(DrawableRes2.icon_delivery_staging)
        } else {
            icon.setImageResource(DrawableRes2.icon_delivery_zeropercent)
        }

        // A null or empty name gives an empty title. The regex finds a prefix of NT$, RM or HK$
        // followed by an amount that ends in a digit, such as "NT$ 1,200", and hands each match to
        // PriceReplacement. Any exception prints its stack trace and leaves the title empty.
        title.text = bankListWrapper.displayName.run {
            if (isNullOrEmpty()) {
                ""
            } else {
                try {
                    Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(this, PriceReplacement)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ""
                }
            }
        }

        /**
         * 目前銀行的分期設定，一個分期付款設定檔，可以有一到多個銀行商。
         * 若只有一家銀行商，直接將他顯示在 description 上；
         * 若有多家銀行商，則在 description 上顯示銀行數，並將詳細銀行商列表顯示在 expandable content 上。
         *
         */
        if (bankListWrapper.bankList.size == 1) {
            descriptionText.visibility = View.VISIBLE
            descriptionText.text = bankListWrapper.bankList[0]
            setIsExpandable(false)
        } else if (bankListWrapper.bankList.size > 1) {
            // With three banks, for example, the count string is formatted with "3" and the full
            // list is shown only when the row is expanded. With an empty list neither branch runs,
            // so the description and expandability keep their previous state.
            val cnt = bankListWrapper.bankList.size
            descriptionText.visibility = View.VISIBLE
            descriptionText.text =
                context.getString(StringRes2.salepage_paymentmethod_installment_bank_count, cnt.toString())
            setIsExpandable(true)
        }

        // The formatted list is set even for a single bank, though then the row is not expandable
        // and the content stays hidden.
        expandableContent.text = BankListFormatter.format(bankListWrapper.bankList)

        var displaySettingDetail: ShopPayTypeDisplaySettingDetail? = null
        for (setting in pay) {
            if (StringUtils.equals(bankListWrapper.payType, setting.payTypeDef, true)) {
                displaySettingDetail = setting
                break
            }
        }

        // The end time is compared with the current wall-clock time in milliseconds. With no
        // matching setting, or an expired one, the promotion views are hidden.
        if (displaySettingDetail != null && displaySettingDetail!!.displayEndDateTime.timeLong > System.currentTimeMillis()) {
            displaySettingDetail?.apply {
                showPromotion(this.displayText, this.colorCode, this.linkUrl)
            }
        } else {
            hidePromotion()
        }
    }

}
