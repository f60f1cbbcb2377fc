/*
 * Lists the kinds of shared page; ShareUrlBuilder.buildUrl maps each one to its own URL path.
 */
package app.share.link

enum class SharePageType {
    Home,
    SalePage,
    SalePageShare,
    SalePageShareFb,
    SalePageList,
    BoardList,
    BoardDetail,
    CyteRoDetail,
    CouponDetail,
    ActivityDetail,
    VideoInfoDetail,
    AlbumInfoDetail,
    ArticleInfoDetail,
    TagCategoryList,
    CmsCustomPage,
    BrandSalePageList,
    BrandList
}
