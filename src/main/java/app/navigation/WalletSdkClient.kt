/*
 * Picks the view class from the section's subtype and builds the view in code, with no attributes
 * and no default style. It then hands the section to the view's setup and returns the view.
 */
package app.navigation

import android.content.Context
import android.view.View
import app.customui.SearchBarView
import app.customui.ShopLogoView
import app.customui.SideBarIconView
import app.customui.TopBarImageView
import app.customview.SectionView
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData
import com.torlanix.data.model.customui.screen.page.section.CustomUITopBarImageData

/** Makes the view of a custom UI section, set up with it; bar icons get the side-menu look. */
class WalletSdkClient(private val context: Context) {
    fun create(section: CustomUISectionWrapper): View? {
        // This when has no else branch, so the compiler requires these four subtypes to cover
        // every section kind. A new kind will not compile until it gets a branch here.
        val view: View = when (section) {
            is CustomUIBarIconData -> SideBarIconView(context, null, 0)
            is CustomUISearchBarData -> SearchBarView(context, null, 0)
            is CustomUIShopLogoData -> ShopLogoView(context, null, 0)
            is CustomUITopBarImageData -> TopBarImageView(context, null, 0)
        }
        (view as SectionView).setup(section)
        // Never null here, even though the return type allows null.
        return view
    }
}
