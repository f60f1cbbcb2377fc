/*
 * Holds the fields a LayoutTemplate selection returns, together with the text of the matching
 * GraphQL fragment. A query that spreads ...LayoutTemplateData appends FRAGMENT_DEFINITION to its
 * document, as GetCmsPageQuery does with CmsModule, and Gson then fills these fields from the
 * reply by name.
 */
package com.torlanix.graphql.api.fragment

/**
 * The fields of a layout template item (GraphQL fragment "LayoutTemplateData"): a picture or text
 * block of a layout with its link target.
 */
data class LayoutTemplateData(
    val act: String?,
    val color: String?,
    val displayDef: String?,
    val link: String?,
    val order: Int?,
    val picHeight: Int?,
    val picWidth: Int?,
    val picturePath: PicturePath?,
    val price: Double?,
    val salePageId: String?,
    val slaveTitle: String?,
    val suggestPrice: Double?,
    val targetInfo: TargetInfo?,
    val title: String?,
) {
    data class PicturePath(val fullUrl: String?, val imagePath: String?, val lastUpdatedTime: String?, val rootUrl: String?)

    data class TargetInfo(
        val targetAct: String?,
        val targetId: String?,
        val targetPosition: String?,
        val targetProperty: String?,
        val targetType: String?,
    )

    companion object {
        /**
         * The fragment text has to select every field above, including the nested picturePath and
         * targetInfo fields. Any field it leaves out stays null after parsing.
         */
        const val FRAGMENT_DEFINITION = "fragment LayoutTemplateData on LayoutTemplate { act color displayDef link order " +
            "picHeight picWidth picturePath { fullUrl imagePath lastUpdatedTime rootUrl } price salePageId slaveTitle " +
            "suggestPrice targetInfo { targetAct targetId targetPosition targetProperty targetType } title }"
    }
}
