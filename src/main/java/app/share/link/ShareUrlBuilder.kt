/*
 * Turns a page kind and an id into an absolute https URL on the shop's web host. buildUrl picks
 * the host from the app settings. A when over every SharePageType then chooses the path and query.
 * Many of those paths add utm parameters whose campaign text comes from string resources, read
 * through a lazily fetched application Context. buildShareUrl passes only the type and id.
 */
package app.share.link

import android.content.Context
import app.bootstrap.AppContext
import app.bootstrap.StringRes2
import config.AppConfig
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Builds the shop's web URLs for the pages shared from the app.
 */
class ShareUrlBuilder {

    /**
     * The application Context is looked up on first use, so branches that need no string resource
     * never touch it.
     */
    private val contextLazy = lazy {
        AppContext.application as Context
    }

    private fun getContext(): Context = contextLazy.value

    /**
     * Uses the default sortMode and shopCategoryId, which only matter for BrandSalePageList; with
     * those defaults a brand URL still gets shopCategoryId=0.
     */
    fun buildShareUrl(type: SharePageType, id: String): String {
        return buildUrl(type, id)
    }

    /**
     * Shared by the video, album and article kinds, e.g. ("Video", "42") gives "Video/Detail/42",
     * with no query string.
     */
    private fun buildDetailPath(type: String, id: String): String {
        return "$type/Detail/$id"
    }

    /**
     * JvmOverloads gives Java callers versions without the trailing defaulted parameters.
     */
    @JvmOverloads
    fun buildUrl(type: SharePageType, id: String, sortMode: String = "", shopCategoryId: Int = 0): String {
        val settings = AppConfig.AppSettingsInstance
        // A non-empty custom domain wins; otherwise the default domain from settings is used.
        val host: String = settings.getCustomDomain().ifEmpty {
            settings.getDomain()
        }
        val url = "https://$host/"
        val path = when (type) {
            SharePageType.Home -> {
                "v2/official"
            }
            SharePageType.SalePage -> {
                "SalePage/Index/$id?shopId=${settings.getShopId()}"
            }
            SharePageType.SalePageShare -> {
                "SalePage/Index/$id?shopId=${settings.getShopId()}&utm_source=app_sharing&utm_medium=cpc&utm_campaign=${getContext().getString(StringRes2.fa_sale_page)}[-$id]"
            }

            SharePageType.SalePageShareFb -> {
                "SalePage/Index/$id?shopId=${settings.getShopId()}&utm_source=app_sharing&utm_medium=fb_sharing&utm_campaign=${getContext().getString(StringRes2.fa_sale_page)}[-$id]"
            }

            SharePageType.SalePageList -> {
                "v2/official/SalePageCategory/$id?shopId=${settings.getShopId()}"
            }

            SharePageType.BoardList -> {
                "catalog/collectionList?utm_source=app_sharing&utm_medium=cpc&utm_campaign=${getContext().getString(StringRes2.fa_staff_board_list)}"
            }

            SharePageType.BoardDetail -> {
                "catalog/collectionDetail/$id?utm_source=app_sharing&utm_medium=cpc&utm_campaign=${getContext().getString(StringRes2.fa_staff_board_detail)}[-$id]"
            }

            SharePageType.CyteRoDetail -> {
                "V2/CyteRo/Detail/$id?utm_source=app_sharing&utm_medium=cpc&utm_campaign=${getContext().getString(StringRes2.fa_e_coupon_detail)}[-$id]"
            }

            SharePageType.CouponDetail -> {
                "Coupon/Detail/$id?utm_source=app_sharing&utm_medium=cpc&utm_campaign=${getContext().getString(StringRes2.fa_coupon_detail)}[-$id]"
            }

            SharePageType.ActivityDetail -> {
                "v2/activity/$id?utm_source=app_sharing&utm_medium=cpc&utm_campaign=${getContext().getString(StringRes2.fa_activity)}[-$id]"
            }

            SharePageType.VideoInfoDetail -> {
                buildDetailPath("Video", id)
            }

            SharePageType.AlbumInfoDetail -> {
                buildDetailPath("Album", id)
            }

            SharePageType.ArticleInfoDetail -> {
                buildDetailPath("Article", id)
            }

            // Splitting before encoding keeps the separating commas literal, while a space inside
            // a tag becomes "+", so "a b,c" becomes "a+b,c".
            SharePageType.TagCategoryList -> {
                // each comma-separated tag is URL-encoded on its own
                val categories = id.split(",").joinToString(separator = ",", transform = {
                    URLEncoder.encode(
                        it,
                        StandardCharsets.UTF_8.name()
                    )
                })
                "tagCategory/$categories?pages=1&sortMode=Newest&utm_source=app_sharing&utm_medium=cpc&utm_campaign=${getContext().getString(StringRes2.fa_tag_category)}"
            }

            SharePageType.CmsCustomPage -> {
                "page/$id?utm_source=app_sharing&utm_medium=cpc&utm_campaign=${getContext().getString(StringRes2.fa_custom_page)}"
            }

            // sortMode is added only when non-empty; shopCategoryId is added whenever it is zero
            // or more, so only a negative value leaves it out. Example: id "7", sortMode "Newest",
            // shopCategoryId 3 gives
            // "v2/Brand/7?shopId=<shopId>&sortMode=Newest&shopCategoryId=3".
            SharePageType.BrandSalePageList -> {
                "v2/Brand/$id?shopId=${settings.getShopId()}${
                    if (sortMode.isEmpty()) "" else "&sortMode=$sortMode"
                }${
                    if (shopCategoryId >= 0) "&shopCategoryId=$shopCategoryId" else ""
                }"
            }

            SharePageType.BrandList -> {
                "v2/Brand?shopId=${settings.getShopId()}"
            }
        }
        // No path starts with a slash, so each one joins cleanly onto the trailing slash of the
        // base URL.
        return "$url$path"
    }
}
