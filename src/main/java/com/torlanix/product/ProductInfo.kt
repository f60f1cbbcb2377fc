package com.torlanix.product

import catalog.Brand
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.product.data.SalePageReviewPreview
import salepageinfo.AdditionalInfo
import w6.SalePageHotList
import z6.StaffBoardItem

/**
 * Everything a product page shows besides the sale page itself: description and video, review
 * preview, related categories and brands, the shop's layout-template lines, products bought
 * together, staff-board works featuring it and its smart tags. Any part may be missing.
 */
class ProductInfo(
    val additionalInfo: AdditionalInfo?,
    val reviewPreview: SalePageReviewPreview?,
    val relatedCategories: List<RelatedCategory>?,
    val relatedBrands: List<Brand>?,
    val layoutTemplateTitles: List<String>?,
    val hotList: SalePageHotList?,
    val staffBoardWorks: List<StaffBoardItem>?,
    val smartTagData: SalePageSmartTagData?,
)
