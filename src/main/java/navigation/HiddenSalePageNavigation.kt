package navigation

import com.torlanix.data.model.salepagev2info.SalePageKindDef
import router.AppRouter

/** The route to a hidden sale page, which opens by its code rather than its id. */
fun AppRouter.hiddenSalePageNavigation(salePageCode: String) =
    toSalePage(0, salePageCode, salePageKind = SalePageKindDef.Hidden.name)
