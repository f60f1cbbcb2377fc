/*
 * Handles a tap on a related category. It first notifies the fragment's optional listener, then
 * builds a route from the category id and navigates with the fragment's context, and finally
 * dismisses the sheet.
 */
package com.torlanix.product.relatedcategory

import com.torlanix.data.bffmodel.salepage.RelatedCategory
import router.AppRouter
import router.AppRouter.buildRoute
import routing.routeArguments
import routing.routeDestination

class RelatedCategoryClickReference(
    private val fragment: ProductRelatedCategoryBottomSheetFragment
) : Function1<RelatedCategory, Unit> {

    override fun invoke(relatedCategory: RelatedCategory) {
        fragment.onCategoryClickListener?.invoke(relatedCategory)

        val route =
            AppRouter.buildRoute(routeDestination(), routeArguments(
                relatedCategory.id
            ))
        route.navigate(fragment.context, null)
        fragment.dismiss()
    }
}
