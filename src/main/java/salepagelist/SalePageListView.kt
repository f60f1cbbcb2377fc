package salepagelist

import com.torlanix.category.SalePageOrderType
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_smartTagDataQuery
import navitem.NavItemData
import promotiondata.PromotionBannerData
import salepage.SalePageItem
import subcategory.SubCategoryItem

/** A category page as its presenter drives it. */
interface SalePageListView {
    fun setPromotionList(promotionList: List<PromotionBannerData>)

    fun showCategoryInfo(name: String?, layoutMode: String, listMode: String)

    /** The next page of products came in. */
    fun onChanged(salePage: List<SalePageItem>)

    fun trackFilterEvent(category: String, action: String, price: Double?, value: Double?, itemIds: String)

    fun setSmartTags(tagList: List<Android_smartTagDataQuery.Tag>)

    fun showMessage(caseId: String)

    fun hideFloatingToolbox()

    fun setNavBar(navItemDataList: List<NavItemData>, topPadding: Int)

    fun updateOrderType(currentOrderType: SalePageOrderType?, orderButtonEnable: Boolean)

    fun setSubCategoryList(subCategoryList: List<SubCategoryItem>, subCategoryListImgType: Int)

    /** Replaces the list with [header] (if any) and the first page of products. */
    fun setContent(header: LayoutTemplateData?, seller: List<SalePageItem>)

    fun setFilterBtnShow(enable: Boolean, filterCount: Int)

    fun hideProgress()

    fun showProgress()
}
