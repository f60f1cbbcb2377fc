/*
 * Turns the rows of a CMS page into views. getItemViewType maps each row class in data to one of
 * the type constants, onCreateViewHolder builds a view and holder for that type with a fresh click
 * handler, and onBindViewHolder fills the holder, first converting blog and buy-again rows into
 * the cms.model shapes their holders take. The click handlers are inner classes, so each reaches
 * this adapter's context, pageName and link helpers: the ones shown report a tap through
 * AnalyticsTracker and then open a link or sale page. The adapter never changes data itself, so
 * whoever changes it must call the RecyclerView notify methods.
 */
package cms.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.cms.holder.CmsBlogViewHolder
import app.cms.holder.CmsCateringReservationViewHolder
import app.cms.holder.CmsHolderBase
import app.cms.holder.CmsProductListViewHolder
import cms.model.CmsBlogItem
import cms.model.CmsProductItem
import cms.model.CmsTextModuleItem
import cmsholder.CmsActivityViewHolder
import cmsholder.CmsBannerListViewHolder
import cmsholder.CmsBannerViewHolder
import cmsholder.CmsProductBViewHolder
import cmsholder.CmsStaffBoardViewHolder
import cmsholder.StaffBoardCardViewHolder
import com.torlanix.base.helper.AdapterHelper
import com.torlanix.cms.CmsType
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import com.torlanix.cms.views.CmsReservationView
import com.torlanix.cms.views.CmsTitleView
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import config.AppConfig
import config.NyConfig
import item.ActivityAItem
import item.ActivityBItem
import item.BannerAItem
import item.BannerBItem
import item.BannerCItem
import item.BannerDItem
import item.BannerEItem
import item.BlogAItem
import item.BlogBItem
import item.BuyAgainProductItem
import item.CateringReservationItem
import item.CateringReservationOrdersItem
import item.CmsItem
import item.HeaderAItem
import item.HeaderBItem
import item.ProductAItem
import item.ProductBItem
import item.QuickEntryItem
import item.SearchItem
import item.StaffBoardFooterItem
import item.StaffBoardListItem
import item.TitleItem
import linkresolver.LinkResolverProvider
import listitem.ItemViewHolder
import pages.openSearch
import quickentry.QuickEntryViewHolder
import product.ProductCardEntry
import res.R
import router.AppRouter

/**
 * The one list of a CMS page: each row of [data] is shown by the holder of its row type. Padding
 * cards take no space. Clicks come back through the handlers below, which report them under
 * [pageName] and open what was tapped.
 */
class CmsAdapter(
    val context: Context,
    val cmsType: CmsType,
    val helper: AdapterHelper?,
    val stateOwner: CmsViewStateOwner,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order. toBlogItem looks backwards through this list, so the posts of one
     * blog module must sit next to each other for their indexes to come out right.
     */
    val data: MutableList<CmsItem<*>> = ArrayList()

    /** Whether the page is still loading; the page clears it once its rows are set or the load ends. */
    var isLoading: Boolean = true

    /** Told when a row's action is taken; the host sets it. */
    @JvmField
    var itemCallback: ItemViewHolder.Callback? = null

    /** The PX page type of this page (PxManager.PageType.value); UnKnown outside PX mode. */
    var pxPageType: Int = 0

    /** The page name that click events are reported under. */
    val pageName: String
        get() = context.getString(
            when (cmsType) {
                // This when has no else branch, so every CmsType value needs its own page-name
                // string here.
                CmsType.MainPage -> R.string.fa_home
                CmsType.HiddenPage -> R.string.fa_hidden_page
                CmsType.CustomPage -> R.string.fa_custom_page
            }
        )

    override fun getItemCount(): Int = data.size

    /**
     * Several row classes share a type: HeaderAItem, HeaderBItem and SearchItem all go to
     * TYPE_SEARCH, so SearchHolder must handle all three. Product rows with a null item, and any
     * class not listed, get TYPE_NONE and so become a zero-size EmptyHolder.
     */
    override fun getItemViewType(position: Int): Int = when (val item = data[position]) {
        is TitleItem -> TYPE_TITLE
        is BannerAItem -> TYPE_BANNER_A
        is ProductAItem -> if (item.item != null) TYPE_PRODUCT_A else TYPE_NONE
        is BlogAItem -> TYPE_BLOG
        is HeaderAItem, is HeaderBItem, is SearchItem -> TYPE_SEARCH
        is BannerBItem, is BannerCItem -> TYPE_BANNER_LIST
        is BannerDItem, is BannerEItem -> TYPE_BANNER_COLUMNS
        is ProductBItem -> if (item.item != null) TYPE_PRODUCT_B else TYPE_NONE
        is BlogBItem -> TYPE_BLOG_B
        is ActivityAItem, is ActivityBItem -> TYPE_ACTIVITY
        is StaffBoardFooterItem -> TYPE_BOARD
        is StaffBoardListItem -> TYPE_BOARD_POSTS
        is QuickEntryItem -> TYPE_QUICK_ENTRY
        is BuyAgainProductItem -> TYPE_BUY_AGAIN
        is CateringReservationItem -> TYPE_RESERVATION
        is CateringReservationOrdersItem -> TYPE_RESERVATION_ORDERS
        else -> TYPE_NONE
    }

    /**
     * Most rows are views built in code with full-width rows; only the blog and buy-again rows
     * inflate layouts. Each holder gets its own new handler instance, and every handler points
     * back to this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type without a branch, TYPE_NONE included, reaches the else branch, whose 0×0 layout
        // params make the row take no space.
        return when (viewType) {
            TYPE_TITLE -> TitleHolder(CmsTitleView(parent.context).apply { layoutParams = rowParams() })
            TYPE_BANNER_A -> BannerHolder(
                LinearLayout(parent.context).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = rowParams()
                },
                BannerClickHandler(),
            )
            // Product cards wrap their content instead of taking the row's width; layouts A and B
            // use the same card and the same handler class.
            TYPE_PRODUCT_A -> ProductHolder(productCard(parent), ProductClickHandler())
            TYPE_PRODUCT_B -> CmsProductBViewHolder(productCard(parent), ProductClickHandler())
            TYPE_SEARCH -> SearchHolder(LinearLayout(parent.context).apply { layoutParams = rowParams() })
            TYPE_BANNER_LIST -> CmsBannerListViewHolder(
                HorizontalScrollView(parent.context).apply { layoutParams = rowParams() },
                BannerClickHandler(),
            )
            // Banner columns are laid out two across and quick entries four across.
            TYPE_BANNER_COLUMNS -> CmsBannerViewHolder(columns(parent, 2), BannerClickHandler())
            TYPE_QUICK_ENTRY -> QuickEntryViewHolder(columns(parent, 4), QuickEntryClickHandler())
            TYPE_BLOG_B -> BlogListHolder(
                LinearLayout(parent.context).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = rowParams()
                },
                this,
            )
            TYPE_ACTIVITY -> CmsActivityViewHolder(
                LinearLayout(parent.context).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = rowParams()
                },
                ActivityClickHandler(),
            )
            TYPE_BOARD -> CmsStaffBoardViewHolder(TextView(parent.context).apply { layoutParams = rowParams() }, StaffBoardListClickHandler())
            TYPE_BOARD_POSTS -> StaffBoardCardViewHolder(
                LinearLayout(parent.context).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = rowParams()
                },
                StaffBoardCardClickHandler(),
            )
            // Inflating with attachToRoot false lets the layout's own params apply while
            // RecyclerView does the attaching.
            TYPE_BLOG -> CmsBlogViewHolder(
                inflater.inflate(R.layout.cms_blog_view, parent, false),
                BlogClickHandler(),
                YoutubeClickHandler(),
            )
            TYPE_BUY_AGAIN -> CmsProductListViewHolder(
                inflater.inflate(R.layout.cms_buy_again_view, parent, false),
                cmsType,
                ProductClickHandler(),
            )
            TYPE_RESERVATION -> ReservationHolder(CmsReservationView(parent.context).apply { layoutParams = rowParams() })
            TYPE_RESERVATION_ORDERS -> CmsCateringReservationViewHolder(
                LinearLayout(parent.context).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams = rowParams()
                },
                CateringReservationClickHandler(),
            )
            else -> EmptyHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(0, 0) })
        }
    }

    /**
     * These two holders are given converted items, so they are matched before the general
     * CmsHolderBase case. A holder that matches none of the branches, such as EmptyHolder, is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below need the row at this position to still be the class its view type came
        // from, so changes to data must be notified before the next layout.
        val item = data[position]
        when (holder) {
            is CmsBlogViewHolder -> holder.bind(toBlogItem(item as BlogAItem, position))
            is CmsProductListViewHolder -> (item as BuyAgainProductItem).let {
                holder.bind(CmsProductItem(it.spaceInfo, it.cmsTitle, it.products))
            }
            is CmsHolderBase -> holder.bind(item)
        }
    }

    /**
     * Full width and wrap-content height: the params every code-built row uses.
     */
    private fun rowParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )

    /**
     * Cards are made with this adapter's cmsType, the same way CmsProductAdapter builds them.
     */
    private fun productCard(parent: ViewGroup) = CmsBuyAgainProductCardComponentView(parent.context, null, cmsType).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun columns(parent: ViewGroup, count: Int) = CmsColumnsView(parent.context, null).apply {
        columnCount = count
        layoutParams = rowParams()
    }

    /**
     * A post as the blog card shows it; its index counts the posts of the same module above it.
     */
    private fun toBlogItem(item: BlogAItem, position: Int): CmsBlogItem {
        // Counts the BlogAItem rows directly above with the same moduleKey. For rows [Title, post
        // k1, post k1, post k1] at position 3, rows 2 and 1 match and row 0 stops the walk, so the
        // index is 2. Any other row in between restarts the count.
        var index = 0
        while (position - index - 1 >= 0 &&
            (data[position - index - 1] as? BlogAItem)?.moduleKey == item.moduleKey
        ) {
            index++
        }
        // The post count comes from the row's quota, not from counting the module's rows.
        return blogItem(item.item, item.cmsTitle, item.cmsSpaceInfo, index, item.quota)
    }

    /**
     * Shared by blog layouts A and B. Intro and tag are always switched off, and the media type is
     * "video" whenever videoUrl is set, even if an image URL is there too. The image, if any, is
     * wrapped with a 0×0 size.
     */
    private fun blogItem(blog: CmsBlogList.Blog, theme: CmsTitle, spaceInfo: CmsSpaceInfo, index: Int, count: Int): CmsBlogItem {
        return CmsBlogItem(
            spaceInfo = spaceInfo,
            theme = theme,
            data = CmsBlogItem.Blog(
                itemIndex = index,
                articleTitle = blog.title,
                isEnableArticleIntro = false,
                articleIntro = null,
                isEnableTag = false,
                tagText = null,
                linkUrl = blog.linkUrl,
                mediaType = if (blog.videoUrl != null) "video" else "picture",
                imageInfo = blog.imageUrl?.let { CmsBlogItem.ImageInfo(it, CmsBlogItem.Size(0, 0)) },
                videoInfo = CmsBlogItem.VideoInfo(blog.videoUrl),
            ),
            count = count,
        )
    }

    /** A shop link opens its screen in the app; any other link opens as a web page. */
    private fun openLinkUrl(url: String) {
        LinkResolverProvider.LinkAction(url).perform(context)
    }

    private fun openProductPage(product: CmsProduct) {
        // Both companion helpers, handleProductClick and openProduct, end here and open the sale
        // page by salePageId.
        AppRouter.toSalePage(product.salePageId).navigate(context, null)
    }

    /**
     * A link as the page opens it: a path of the shop's site gets the shop's host; a missing link
     * is empty and opens nothing.
     */
    private fun resolveLink(url: String?): String = when {
        // A null or empty link gives "", and a link without a leading slash is returned unchanged.
        url.isNullOrEmpty() -> ""
        // For example, "/a/b" becomes the server scheme, then "://", then the web host, then
        // "/a/b".
        url.startsWith("/") -> NyConfig.getServerScheme() + "://" + AppConfig.getWebHost() + url
        else -> url
    }

    /** Opens a blog post's link. */
    interface CmsBlogClickListener {
        /**
         * Implemented by BlogClickHandler, which resolves, reports and opens the post's link.
         */
        fun onBlogClick(item: CmsBlogItem)
    }

    /** Takes the tap on a blog post's video. */
    interface CmsYoutubeClickListener

    /** Takes the tap on a product card of a CMS product list. */
    interface CmsProductClickListener {
        /**
         * label is the name the click is reported under, such as a module title.
         */
        fun onProductClick(product: CmsProduct, label: String)
    }

    /** Takes a link tapped in a CMS text block. */
    interface CmsTextModuleLinkClickListener {
        /**
         * Takes the text block as well as the link, so that the listener knows which module was
         * tapped.
         */
        fun onLinkClick(item: CmsTextModuleItem, url: String)
    }

    inner class BlogClickHandler : CmsBlogClickListener {
        /**
         * Lets code that holds only the handler reach the adapter; every handler below has the
         * same getter.
         */
        val adapter: CmsAdapter
            get() = this@CmsAdapter

        override fun onBlogClick(item: CmsBlogItem) {
            // The url is resolved once and used for both the event and the opening, so the report
            // shows the address that was actually opened.
            val url = resolveLink(item.data.linkUrl)
            // Reported with the module title first, then the post title, the page name and the
            // resolved url.
            AnalyticsTracker.getInstance().trackClick(item.theme.title, null, item.data.articleTitle, pageName, null, url)
            openLinkUrl(url)
        }
    }

    inner class YoutubeClickHandler : CmsYoutubeClickListener {
        val adapter: CmsAdapter
            get() = this@CmsAdapter
    }

    inner class ProductClickHandler : CmsProductClickListener {
        /**
         * ProductHolder is nested, not inner, so it reaches the adapter through this getter to
         * open the product after reporting it.
         */
        val adapter: CmsAdapter
            get() = this@CmsAdapter

        /** Reports the tapped product under [label]; the caller opens it. */
        override fun onProductClick(product: CmsProduct, label: String) {
            // Only reports the tap, with the sale page id and no url; ProductHolder opens the page
            // next.
            AnalyticsTracker.getInstance().trackClick(label, product.salePageId, product.title, pageName, null, null)
        }
    }

    inner class BannerClickHandler {
        val adapter: CmsAdapter
            get() = this@CmsAdapter

        fun onBannerClick(material: CmsBannerMaterial) {
            val url = resolveLink(material.linkUrl)
            // The banner's title is passed twice, with its itemKey in the position where product
            // clicks pass the sale page id.
            AnalyticsTracker.getInstance().trackClick(material.title, material.itemKey, material.title, pageName, null, url)
            openLinkUrl(url)
        }
    }

    /**
     * Carries only the adapter, which the holder it is handed to can reach through it; the three
     * handlers below are built the same way.
     */
    inner class ActivityClickHandler {
        val adapter: CmsAdapter
            get() = this@CmsAdapter
    }

    inner class StaffBoardListClickHandler {
        val adapter: CmsAdapter
            get() = this@CmsAdapter
    }

    inner class StaffBoardCardClickHandler {
        val adapter: CmsAdapter
            get() = this@CmsAdapter
    }

    inner class QuickEntryClickHandler {
        val adapter: CmsAdapter
            get() = this@CmsAdapter
    }

    inner class CateringReservationClickHandler {
        val adapter: CmsAdapter
            get() = this@CmsAdapter
    }

    private class TitleHolder(private val view: CmsTitleView) : CmsHolderBase(view) {
        override fun bind(anyItem: Any) {
            view.setupCmsTitle((anyItem as TitleItem).title)
        }
    }

    /** The pictures of a banner, one under another, each opening its own link. */
    private class BannerHolder(
        private val view: LinearLayout,
        private val clickHandler: BannerClickHandler,
    ) : CmsHolderBase(view) {
        /**
         * Holders are recycled, so each bind clears the old pictures and builds one CmsImageView
         * per material of the banner.
         */
        override fun bind(anyItem: Any) {
            val banner = (anyItem as BannerAItem).data
            view.removeAllViews()
            banner.materials.forEach { material ->
                val picture = CmsImageView(view.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    // Every picture of the banner gets the same heightWidthRatio.
                    setPercentage(banner.heightWidthRatio)
                    contentDescription = material.title
                    // The lambda captures this material, so each picture opens its own link.
                    setOnClickListener { clickHandler.onBannerClick(material) }
                }
                // Images are cropped to fill the picture's bounds.
                CmsImageBinder().loadImage(view.context, picture, material.imageUrl, ImageView.ScaleType.CENTER_CROP)
                view.addView(picture)
            }
        }
    }

    /** One product card of a product module (layout A); a tap reports it under the module's title and opens it. */
    private class ProductHolder(
        private val card: CmsBuyAgainProductCardComponentView,
        private val clickHandler: ProductClickHandler,
    ) : CmsHolderBase(card) {
        /**
         * getItemViewType already sends rows without a product to EmptyHolder, so the early return
         * only guards the case where data has changed under a bound position.
         */
        override fun bind(anyItem: Any) {
            val item = anyItem as ProductAItem
            val product = item.item ?: return
            card.setupCmsProduct(ProductCardEntry.create(product, CmsProductCardEdge(1.0), false).item)
            card.setOnClickListener {
                // A module without a title is reported with an empty label. The click is reported
                // first and then the page is opened.
                clickHandler.onProductClick(product, item.title.title.orEmpty())
                handleProductClick(clickHandler.adapter, product)
            }
        }
    }

    /** The search bar of a header or search module: the hint and the hot words, each opening the search. */
    private class SearchHolder(private val view: LinearLayout) : CmsHolderBase(view) {
        override fun bind(anyItem: Any) {
            // SearchItem has no logo or background color; both header layouts supply all three
            // values.
            val (logo, hint, color) = when (anyItem) {
                is HeaderAItem -> anyItem.data.let { Triple(it.logoUrl, it.searchHint, it.backgroundColor) }
                is HeaderBItem -> anyItem.data.let { Triple(it.logoUrl, it.searchHint, it.backgroundColor) }
                else -> Triple(null, (anyItem as SearchItem).data.hint, null)
            }
            view.removeAllViews()
            // Color.parseColor throws on a string it can't parse; runCatching keeps such a value
            // from failing the bind.
            color?.let { runCatching { view.setBackgroundColor(Color.parseColor(it)) } }
            logo?.let {
                // The logo is a fixed square that is fitted inside, not cropped.
                val picture = ImageView(view.context).apply { layoutParams = LinearLayout.LayoutParams(view.dp(48f), view.dp(48f)) }
                CmsImageBinder().loadImage(view.context, picture, it, ImageView.ScaleType.FIT_CENTER)
                view.addView(picture)
            }
            // Only SearchItem carries hot words, so header rows show just the hint.
            val words = (anyItem as? SearchItem)?.data?.hotWords.orEmpty()
            (listOf((hint ?: view.context.getString(R.string.cms_search_hint)) to "") + words.map { it to it }).forEach { (text, keyword) ->
                view.addView(TextView(view.context).apply {
                    this.text = text
                    setPadding(view.dp(8f), view.dp(8f), view.dp(8f), view.dp(8f))
                    // The hint entry is paired with an empty keyword and each hot word with
                    // itself, so tapping the hint opens the search with no keyword, and tapping a
                    // word searches for that word.
                    setOnClickListener { openSearch(context, keyword) }
                })
            }
        }
    }

    /** The posts of a blog module (layout B), one card each. */
    private class BlogListHolder(private val view: LinearLayout, private val adapter: CmsAdapter) : CmsHolderBase(view) {
        /**
         * Unlike layout A, the index and the count here cover only the non-null posts. For items
         * [a, null, b], a gets index 0, b gets index 1, and the count is 2.
         */
        override fun bind(anyItem: Any) {
            val item = anyItem as BlogBItem
            val posts = item.items.filterNotNull()
            // Each bind removes the previous cards and inflates a new card, with a new holder and
            // new handlers, for every post.
            view.removeAllViews()
            posts.forEachIndexed { index, blog ->
                val card = LayoutInflater.from(view.context).inflate(R.layout.cms_blog_view, view, false)
                CmsBlogViewHolder(card, adapter.BlogClickHandler(), adapter.YoutubeClickHandler())
                    .bind(adapter.blogItem(blog, item.cmsTitle, item.cmsSpaceInfo, index, posts.size))
                view.addView(card)
            }
        }
    }

    private class ReservationHolder(private val view: CmsReservationView) : CmsHolderBase(view) {
        override fun bind(anyItem: Any) {
            view.setup((anyItem as CateringReservationItem).data)
        }
    }

    /** A row of a module that has no holder in the app: it takes no space. */
    private class EmptyHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * The values only need to be distinct: RecyclerView pools recycled holders by these
         * numbers, so two different holder kinds must never share one.
         */
        private const val TYPE_NONE = 0
        private const val TYPE_TITLE = 1
        private const val TYPE_BLOG = 2
        private const val TYPE_BUY_AGAIN = 3
        private const val TYPE_RESERVATION = 4
        private const val TYPE_RESERVATION_ORDERS = 5
        private const val TYPE_BANNER_A = 6
        private const val TYPE_PRODUCT_A = 7
        private const val TYPE_SEARCH = 8
        private const val TYPE_BANNER_LIST = 9
        private const val TYPE_BANNER_COLUMNS = 10
        private const val TYPE_PRODUCT_B = 11
        private const val TYPE_BLOG_B = 12
        private const val TYPE_ACTIVITY = 13
        private const val TYPE_BOARD = 14
        private const val TYPE_QUICK_ENTRY = 15
        private const val TYPE_BOARD_POSTS = 16

        /**
         * These helpers are public ways into the adapter's private open and resolve methods for
         * callers that hold an adapter.
         */
        fun openProduct(adapter: CmsAdapter, product: CmsProduct) = adapter.openProductPage(product)

        /** A buy-again card opens its product page like any other product card. */
        fun handleProductClick(adapter: CmsAdapter, product: CmsProduct) = adapter.openProductPage(product)

        /**
         * Gives the same results as resolveLink: "" for a missing link, and the shop's scheme and
         * host put before a leading-slash path.
         */
        fun resolveLinkUrl(adapter: CmsAdapter, url: String?): String = adapter.resolveLink(url)

        fun openLink(adapter: CmsAdapter, url: String) = adapter.openLinkUrl(url)
    }
}
