/*
 * A ConstraintLayout that inflates the retail store selector action bar layout into itself, binds
 * its shop logo ImageView and starts with the theme's main color as its background. The setters
 * then let callers replace the background, logo image and logo height; they all rely on init
 * having set binding.
 */
package app.shophome

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.bootstrap.ColorResources
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.util.LayoutInflaterProvider
import theme.ColorUtils
import m4.DensityUtils
import theme.ThemeManager
import app.views.CustomUiBinding

@SuppressLint("ViewConstructor")
class RetailStoreSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    public lateinit var binding: CustomUiBinding

    public fun setCustomBackgroundColor(@ColorInt color: Int) {
        background = ColorDrawable(color)
    }

    public fun setCustomLogo(@DrawableRes resId: Int) {
        binding.actionbarShopLogo.setImageResource(resId)
    }

    public fun setLogoHeight(height: Int) {
        // The height is given in dp and is converted to pixels for the current display before it
        // is written to the logo's layout params.
        binding.actionbarShopLogo.layoutParams.height = DensityUtils.dpToPx(height.toFloat(), context.resources.displayMetrics)
    }

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // becomes a child of this view and can be cast to ConstraintLayout for the binding.
        val inflate = LayoutInflaterProvider.from(context).inflate(LayoutResources.actionbar_retail_store_selector, this, false)
        addView(inflate)
        val view: ImageView? = ViewBindings.findChildViewById(inflate, IdRes2.actionbar_shop_logo)
        // A layout without the logo ID fails at once with the resource name, rather than leaving
        // binding unset.
        if (view == null) {
            val missingId = inflate.getResources().getResourceName(IdRes2.actionbar_shop_logo)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val customUiBinding = CustomUiBinding(inflate as ConstraintLayout, view)
        this.binding = customUiBinding
        setBackgroundColor(ThemeManager.getInstance().resolveColor(ColorUtils.mainThemeColor(), ColorResources.default_main_theme_color))
    }
}
