/*
 * Forwards a selected tab position to ActivityFinisher.finish with the fragment and two null
 * arguments.
 */
package app.crm

import com.torlanix.shopapp.ShopMainFragmentV2
import navigation.ActivityFinisher

/**
 * An instance of [Function1]
 */
class SelectTabLambda(
    private val fragment: ShopMainFragmentV2,
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        ActivityFinisher.finish(fragment, null, null, position)
    }
}
