/*
 * A shop-logo section view. Given CustomUIShopLogoData, setup shows the logo from the data's URL
 * when one is set. Otherwise it shows a local fallback: the brand logo resource when app settings
 * mark the app as a brand, else the current app context's default drawable.
 */
package app.customui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.bootstrap.DrawableRes2
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import config.AppConfig
import appcontext.AppContextHolder
import app.customview.SectionView
import image.ImageLoader
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData

class ShopLogoView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, null), SectionView {

    private var rootView: View = LayoutInflater.from(context).inflate(LayoutResources.custom_ui_shop_logo_view, this, true)
    /**
     * Looked up on first use, after rootView has been inflated.
     */
    private val imageView by lazy { rootView.findViewById(IdRes2.custom_ui_shop_logo) as ImageView }

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        if (sectionWrapper !is CustomUIShopLogoData) return
        // The fallback is picked before the URL is checked, so it is resolved even when the URL is
        // used instead.
        val shopLogoDrawable = if (AppConfig.AppSettingsInstance.isBrand) {
            ContextCompat.getDrawable(context, DrawableRes2.shoplogo_brand)
        } else {
            AppContextHolder.current().defaultDrawable
        }

        // An empty or whitespace-only URL counts as missing, and only then is the fallback shown;
        // any other value goes to ImageLoader as given.
        if (sectionWrapper.customShopLogoUrl.isBlank()) {
            imageView.setImageDrawable(shopLogoDrawable)

        } else {
            ImageLoader
                .get(context)
                .load(sectionWrapper.customShopLogoUrl, imageView)
        }
    }
}
