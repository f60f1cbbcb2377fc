/*
 * Runs GetCmsPageQuery for shopId on the BFF client and turns the answer into a Page. Any GraphQL
 * error becomes a PageException, and a response with no page gives null. Each raw module passes
 * through toHolder and then toWrapper. toWrapper casts the holder's attributes to the class its
 * module type implies, builds the matching page model, and fills in missing titles and spacing
 * with defaults. The top message is then looked up among the built modules.
 */
package com.torlanix.cms

import cms.module.CmsModuleHolder
import cms.module.toHolder
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsBuyAgainProductA
import com.torlanix.data.model.cms.model.data.CmsCateringReservation
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.model.data.CmsContentInfo
import com.torlanix.data.model.cms.model.data.CmsHeaderA
import com.torlanix.data.model.cms.model.data.CmsHeaderB
import com.torlanix.data.model.cms.model.data.CmsProductA
import com.torlanix.data.model.cms.model.data.CmsProductB
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule
import com.torlanix.data.model.cms.model.data.CmsSearchModule
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsStaffBoard
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.graphql.api.GetCmsPageQuery
import e6.ActivityAAttributes
import e6.ActivityBAttributes
import f6.BannerAttributes
import g6.BlogAAttributes
import g6.BlogBAttributes
import h6.BoardAAttributes
import h6.BoardAItem
import i6.CateringReservationAttributes
import i6.CateringReservationOrdersAttributes
import k6.HeaderAttributes
import m6.BuyAgainProductAAttributes
import m6.ProductAAttributes
import m6.ProductBAttributes
import n6.QuickEntryAAttributes
import o6.SearchAAttributes
import p6.ActivityBItem
import p6.ProductDataItem

/**
 * Reads the CMS pages of one shop from the BFF and turns their modules into the page models.
 */
class CmsRepository(private val shopId: Int) {

    /**
     * The page's title, description and top message, and its modules in server order.
     */
    class Page(
        val title: String,
        val desc: String,
        val topMessage: TopMessageData,
        val modules: List<CmsModuleWrapper<*>>,
    )

    /**
     * A page the server refused; code is its first error message.
     */
    class PageException(val code: String) : RuntimeException(code)

    /**
     * The main page, or the hidden or custom page of pageKey; null when the shop has no such page.
     * Blocks on the network, so it must not run on the main thread. Modules of an unknown type are
     * left out; the top message is the first header module's.
     */
    fun getPage(type: CmsType, pageKey: String?): Page? {
        /**
         * execute() blocks until the response arrives.
         */
        val response = TorlaNixApiClientV2.bffClient.query(GetCmsPageQuery(shopId, type.name, pageKey)).execute()
        if (response.hasErrors()) {
            // Only the first error's message is used; an error with no message gives an empty
            // code.
            throw PageException(response.errors.first().message.orEmpty())
        }
        val page = response.data?.cmsPage ?: return null
        /**
         * Null entries are dropped, as is any module toHolder or toWrapper returns null for; the
         * rest keep their order.
         */
        val modules = page.modules.orEmpty().filterNotNull().mapNotNull { toHolder(it) }.mapNotNull { toWrapper(it) }
        /**
         * The first header with a top message wins: for [BannerA, HeaderB, HeaderA] it comes from
         * HeaderB. A header whose topMessage is null is skipped, and the search goes on.
         */
        val topMessage = modules.firstNotNullOfOrNull {
            when (val header = it.data) {
                is CmsHeaderA -> header.topMessage
                is CmsHeaderB -> header.topMessage
                else -> null
            }
        } ?: TopMessageData()
        /**
         * A missing title or description becomes an empty string.
         */
        return Page(page.pageTitle.orEmpty(), page.pageDesc.orEmpty(), topMessage, modules)
    }

    /**
     * The attributes are cast with as, so a holder whose attributes do not match its type throws
     * ClassCastException out of getPage.
     */
    @Suppress("UNCHECKED_CAST")
    private fun toWrapper(holder: CmsModuleHolder<*, *>): CmsModuleWrapper<*>? {
        val key = holder.moduleKey
        val attributes = holder.attributes
        // data is null when the holder's data is not a list, and the builders below treat that as
        // empty.
        val data = holder.data as? List<*>
        // The when has no else, so it has to cover every module type; a new CmsModuleEnum constant
        // needs its own branch here.
        val model: Any = when (holder.type) {
            // HeaderPX is built as a CmsHeaderA, so the top message lookup in getPage counts it
            // too.
            CmsModuleEnum.HeaderA, CmsModuleEnum.HeaderPX -> (attributes as HeaderAttributes).let {
                CmsHeaderA(key, it.logoUrl, it.searchHint, it.backgroundColor, it.topMessage)
            }
            CmsModuleEnum.HeaderB -> (attributes as HeaderAttributes).let {
                CmsHeaderB(key, it.logoUrl, it.searchHint, it.backgroundColor, it.topMessage)
            }
            CmsModuleEnum.BannerA, CmsModuleEnum.BannerB, CmsModuleEnum.BannerC, CmsModuleEnum.BannerD,
            CmsModuleEnum.BannerE -> (attributes as BannerAttributes).let {
                // A missing height-to-width ratio defaults to 1.0.
                CmsBanner(key, it.cmsTitle.orDefault(), it.cmsSpaceInfo.orDefault(), it.materials.orEmpty(), it.heightWidthRatio ?: 1.0)
            }
            CmsModuleEnum.ProductA -> (attributes as ProductAAttributes).let {
                // The products come from the module's data, and a missing card edge defaults to
                // 1.0.
                CmsProductA(
                    key, it.title.orDefault(), it.cmsSpaceInfo.orDefault(), products(data), it.productAInfo,
                    it.productCardEdge ?: CmsProductCardEdge(1.0)
                )
            }
            CmsModuleEnum.ProductB -> (attributes as ProductBAttributes).let {
                CmsProductB(
                    key, it.title.orDefault(), it.cmsSpaceInfo.orDefault(), products(data), it.productBInfo,
                    it.productCardEdge ?: CmsProductCardEdge(1.0)
                )
            }
            CmsModuleEnum.BlogA -> (attributes as BlogAAttributes).let {
                CmsBlogList(key, it.cmsTitle.orDefault(), it.cmsSpaceInfo.orDefault(), it.blogList.orEmpty())
            }
            CmsModuleEnum.BlogB -> (attributes as BlogBAttributes).let {
                CmsBlogB(key, it.cmsTitle.orDefault(), it.cmsSpaceInfo.orDefault(), it.detail.orEmpty())
            }
            CmsModuleEnum.ActivityA -> (attributes as ActivityAAttributes).let {
                CmsActivityA(key, it.title.orDefault(), it.cmsSpaceInfo.orDefault(), it.detail)
            }
            CmsModuleEnum.ActivityB -> (attributes as ActivityBAttributes).let {
                CmsActivityB(
                    key, it.title.orDefault(), it.cmsSpaceInfo.orDefault(),
                    data.orEmpty().map { item -> (item as ActivityBItem).toActivity() }
                )
            }
            CmsModuleEnum.BoardA -> (attributes as BoardAAttributes).let {
                val posts = data.orEmpty().map { item -> item as BoardAItem }
                // count falls back to the number of posts: 3 posts and no count gives 3.
                CmsStaffBoard(key, it.title.orDefault(), it.cmsSpaceInfo.orDefault(), it.count ?: posts.size, posts)
            }
            CmsModuleEnum.QuickEntryA -> (attributes as QuickEntryAAttributes).let {
                CmsQuickEntryModule(key, it.title.orDefault(), it.cmsSpaceInfo.orDefault(), it.items.orEmpty())
            }
            CmsModuleEnum.SearchA -> (attributes as SearchAAttributes).let {
                CmsSearchModule(key, it.title.orDefault(), it.cmsSpaceInfo.orDefault(), it.hint, it.hotWords.orEmpty())
            }
            CmsModuleEnum.BuyAgainProductA -> (attributes as BuyAgainProductAAttributes).let {
                CmsBuyAgainProductA(key, it.title.orDefault(), it.cmsSpaceInfo.orDefault(), it.products.orEmpty())
            }
            CmsModuleEnum.CateringReservation -> (attributes as CateringReservationAttributes).let {
                // The catering models take no module key, although the wrapper below still carries
                // it.
                CmsCateringReservation(
                    it.title.orDefault(), it.cmsSpaceInfo.orDefault(), it.cmsContentInfo ?: CmsContentInfo(),
                    it.reservationServiceList.orEmpty()
                )
            }
            CmsModuleEnum.CateringReservationOrders -> (attributes as CateringReservationOrdersAttributes).let {
                CmsCateringReservationOrders(it.title.orDefault(), it.cmsSpaceInfo.orDefault(), it.isModuleEnable, it.orders.orEmpty())
            }
        }
        // The wrapper keeps the module type and key alongside the built model.
        return CmsModuleWrapper(holder.type, key, model)
    }

    /**
     * Null data gives an empty list, and every entry must be a ProductDataItem.
     */
    private fun products(data: List<*>?) = data.orEmpty().map { (it as ProductDataItem).toCmsProduct() }

    /**
     * A missing title becomes a default CmsTitle, so models never hold a null title.
     */
    private fun CmsTitle?.orDefault() = this ?: CmsTitle()

    /**
     * A missing spacing becomes a default CmsSpaceInfo.
     */
    private fun CmsSpaceInfo?.orDefault() = this ?: CmsSpaceInfo()
}
