package unnamed

import android.app.AlertDialog
import android.view.View
import app.brivanor.ui.MemberCardViewHolder3
import app.navigation.NavigationActionHandler
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.category.SalePageOrderType
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.cms.HiddenSalePageFragment
import router.AppRouter

/**
 * The click of a page's icon button; what it does follows the screen it was made for. A drawer
 * screen's question icon (the content holder's, the member settings') opens the shop's Q&A (its
 * shopping guide); the hidden sale page's top button scrolls the page back to its top; the tag
 * category's order button picks the order of its products; the member zone's card shows the member barcode.
 */
class QuestionIconClickListener private constructor(private val type: Int, private val target: Any) : View.OnClickListener {

    constructor(activity: NyBaseDrawerActivity) : this(SHOP_QA, activity)

    constructor(fragment: HiddenSalePageFragment) : this(SCROLL_TO_TOP, fragment)

    constructor(fragment: TagCategoryFragment) : this(SORT_ORDER, fragment)

    constructor(holder: MemberCardViewHolder3) : this(MEMBER_BARCODE, holder)

    override fun onClick(v: View?) {
        when (type) {
            SHOP_QA -> AppRouter.webActivityRoute(WebActivityArgs(AppRouter.ARGS + "ShoppingGuideFragment"))
                .start(target as NyBaseDrawerActivity, null)
            SCROLL_TO_TOP -> (target as HiddenSalePageFragment).cmsView?.scrollToTop()
            MEMBER_BARCODE -> NavigationActionHandler((target as MemberCardViewHolder3).context)
                .navigate(NavigationAction.ShowMemberBarcode, null)
            SORT_ORDER -> {
                val viewModel = (target as TagCategoryFragment).viewModel
                val context = target.context ?: return
                val orders = SalePageOrderType.values()
                AlertDialog.Builder(context)
                    .setSingleChoiceItems(orders.map { context.getString(it.getResourceId()) }.toTypedArray(), orders.indexOf(viewModel.order)) { dialog, which ->
                        dialog.dismiss()
                        viewModel.changeOrder(orders[which])
                    }
                    .show()
            }
        }
    }

    private companion object {
        const val SHOP_QA = 0
        const val SCROLL_TO_TOP = 1
        const val SORT_ORDER = 2
        const val MEMBER_BARCODE = 3
    }
}
