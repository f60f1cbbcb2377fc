/*
 * Handles a tap on one brand in two steps. First it opens that brand's sale page through
 * RouteFacade, with only the brand id set in the arguments. Then it sends an analytics event
 * carrying the brand id, the brand name, the element's category and a share URL for the brand sale
 * page list. Both steps use the holder's itemView context.
 */
package product.detail

import com.torlanix.base.router.args.brands.BrandSalePageArg
import routing.RouteFacade
import catalog.Brand
import og.ProductBrandTagEvent as ProductBrandsEvent
import router.AppRouter
import res.R
import analytics.AnalyticsTracker
import app.share.link.SharePageType
import app.share.link.ShareUrlBuilder

internal class BrandSalePageOpener(
    private val holder: BrandTagsViewHolder,
    private val element: ProductBrandsEvent,
) : (Brand) -> Unit {
    override fun invoke(brand: Brand) {
        // Navigation runs before analytics, so if navigate throws, no event is sent.
        RouteFacade
            .route(
                AppRouter.brandSalePage,
                BrandSalePageArg(
                    brand.id.toString(),
                    null,
                    null,
                ),
            )
            .navigate(holder.itemView.context, null)
        // apply makes the context the receiver, so the getString calls below resolve the analytics
        // labels against it.
        holder.itemView.context.apply {
            AnalyticsTracker.getInstance().sendEvent(
                this.getString(R.string.fa_salepage_related_brand),
                brand.id,
                brand.name,
                this.getString(R.string.fa_sale_page),
                element.category,
                ShareUrlBuilder()
                    .buildUrl(
                        SharePageType.BrandSalePageList,
                        brand.id.toString(),
                        "",
                        -1,
                    ),
            )
        }
    }
}
