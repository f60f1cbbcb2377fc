/*
 * Wraps a tapped item's id, title and picture as a MemberSubCategory and hands it to the list's
 * view model; nothing on screen changes here directly.
 */
package pxcategory

import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import salepagedata.MemberSubCategory
import subcategory.SubCategoryItem

/** A tapped sub-category tab becomes the list's category. */
class SubCategoryClickListener(private val fragment: PxSalePageListMainFragment) : (SubCategoryItem) -> Unit {

    override fun invoke(item: SubCategoryItem) {
        fragment.viewModel.updateSubCategoryByServiceResult(MemberSubCategory(item.id, item.title, item.picUrl))
    }
}
