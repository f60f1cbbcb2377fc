/*
 * Confirms a dialog for one of three hosts, chosen by which public constructor built the listener.
 * A BrivaNor fragment finishes its activity, a promotion basket layout is cleared, and a location
 * list fragment opens the custom map with its adapter's locations. Each action runs only when
 * enabled is true; otherwise the click does nothing.
 */
package app.zenmetix

import android.content.DialogInterface
import navigation.ActivityFinisher
import app.navigation2.Navigator
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.module.promotion.ui.basket.view.BasketLayout as PromotionBasketLayout
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment

/**
 * Each public constructor pairs a type code with a matching target, and the casts in onClick
 * depend on that pairing. The constructor is private so callers cannot pass any other pairing.
 */
class ConfirmDialogClickListener private constructor(private val type: Int, private val enabled: Boolean, private val target: Any) : DialogInterface.OnClickListener {
    constructor(enabled: Boolean, fragment: BrivaNorFragmentV3) : this(0, enabled, fragment) {
    }

    constructor(enabled: Boolean, layout: PromotionBasketLayout) : this(1, enabled, layout) {
    }

    constructor(enabled: Boolean, fragment: O2OLocationListFragment) : this(2, enabled, fragment) {
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (this.type != 0) {
            if (this.type == 1) {
                val layout = this.target as PromotionBasketLayout
                if (this.enabled) {
                    layout.clearBasket()
                }
            } else {
                val fragment = this.target as O2OLocationListFragment
                if (this.enabled) {
                    Navigator.openCustomMap(
                        fragment.requireActivity(),
                        fragment.adapter.locations,
                        CustomMapFragment.ShopType.SHOP_TYPE_LIST.description
                    )
                }
            }
        } else {
            val fragment2 = this.target as BrivaNorFragmentV3
            if (this.enabled) {
                ActivityFinisher.finish(fragment2.context)
            }
        }
    }
}
