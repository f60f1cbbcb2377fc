/*
 * Copies a LayoutTemplateData GraphQL fragment into a standalone object field by field. Every
 * value stays nullable, and the nested picture and target parts are wrapped in their own copy
 * classes.
 */
package app.bff.layout

import com.torlanix.graphql.api.fragment.LayoutTemplateData

import java.math.BigDecimal

class BffLayoutData(bffData: LayoutTemplateData) {
    val act: String? = bffData.act
    val color: String? = bffData.color
    val displayDef: String? = bffData.displayDef
    val link: String? = bffData.link
    val order: Int? = bffData.order
    val picHeight: Int? = bffData.picHeight
    val picWidth: Int? = bffData.picWidth
    val picturePath: BffPicturePath? = bffData.picturePath?.let { BffPicturePath(it) }
    /**
     * Prices go through their string form, so the BigDecimal holds exactly the digits that
     * toString prints; a null price stays null.
     */
    val price: BigDecimal? = bffData.price?.let { BigDecimal(it.toString()) }
    val salePageId: String? = bffData.salePageId
    val slaveTitle: String? = bffData.slaveTitle
    val suggestPrice: BigDecimal? = bffData.suggestPrice?.let { BigDecimal(it.toString()) }
    val targetInfo: BffTargetInfo? = bffData.targetInfo?.let { BffTargetInfo(it) }
    val title: String? = bffData.title
}
