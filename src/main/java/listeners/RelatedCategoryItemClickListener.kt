package listeners

import android.view.View
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import router.AppRouter
import routing.routeArguments
import routing.routeDestination

/** A tap on a related category's row runs [onItemClick], then opens the category's product list as the sheet's rows do. */
class RelatedCategoryItemClickListener(
    private val onItemClick: () -> Unit,
    private val category: RelatedCategory,
    private val view: View,
) : View.OnClickListener {
    override fun onClick(v: View) {
        onItemClick()
        AppRouter.buildRoute(routeDestination(), routeArguments(category.id)).navigate(view.context, null)
    }
}
