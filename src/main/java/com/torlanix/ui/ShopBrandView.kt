/*
 * Inflates a brand banner layout into this ConstraintLayout. It paints the banner with the
 * resolved main theme colour and attaches a separate click listener to each of two buttons. The
 * height is derived from the measured width. The static openUrl routes a URL first through the
 * registered deep link resolver. If that finds no route, it chooses between an in-app web view and
 * the browser.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.listeners.BrowserLauncher
import com.torlanix.R
import analytics.tracking.ShopBrandClickListener
import analytics.tracking.ShopBrandLinkClickListener
import deeplink.DeepLinkRegistry
import java.util.regex.Pattern
import el.DeepLinkResolverImpl
import theme.ColorUtils
import theme.ThemeManager
import app.navigation2.DeepLinkUtils
import app.navigation2.Navigator

class ShopBrandView : ConstraintLayout {
    /**
     * Read by openUrl for navigation and browser launches. It stays null unless
     * setNavigatorActivity or a direct assignment sets it.
     */
    @JvmField
    var activity: FragmentActivity? = null

    fun getActivity(): FragmentActivity? {
        return activity
    }

    fun setNavigatorActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.shop_brand_layout, this)
        // The main theme colour is resolved through ThemeManager, with
        // R.color.default_main_theme_color passed as the fallback.
        view.setBackgroundColor(ThemeManager.getInstance().resolveColor(
            ColorUtils.getMainThemeColor(),
            R.color.default_main_theme_color))

        view.findViewById<Button>(R.id.brand_link_btn1)
            .setOnClickListener(ShopBrandClickListener(this))

        view.findViewById<Button>(R.id.brand_link_btn2)
            .setOnClickListener(ShopBrandLinkClickListener(this))

    }

    // Height follows the width at a fixed ratio
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A width of 1080px gives round(1080 / 4.740741) = 228px, always measured as EXACTLY,
        // whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
            Math.round(MeasureSpec.getSize(widthMeasureSpec) / 4.740741f), MeasureSpec.EXACTLY))
    }

    companion object {
        @JvmStatic
        fun openUrl(view: ShopBrandView, url: String) {
            // With no registered resolver the call does nothing: no route, web view or browser.
            val controller = DeepLinkRegistry.resolver ?: return
            val route = (controller as DeepLinkResolverImpl).resolve(url)
            if (route != null) {
                // A resolved route wins over every URL check below.
                route.navigate(view.activity)
            } else {
                // Only non-external URLs can reach the web view. External URLs skip straight to
                // the browser.
                if (!DeepLinkUtils.isExternalUrl(url, false)) {
                    val whatsAppPattern = Pattern.compile("(http|https)://wasap")
                    val messengerDeepLinkPattern = Pattern.compile("(http|https)://m.me")

                    // lookingAt() tests the start of the URL against the pattern, so a path or query
                    // may follow.
                    if (!(whatsAppPattern.matcher(url).lookingAt() || messengerDeepLinkPattern
                            .matcher(url).lookingAt())) {
                        Navigator.openWebViewWithControls(view.context, url, false)
                        return
                    }
                }
                // Reached by external URLs, and by non-external URLs whose start matches either
                // pattern.
                BrowserLauncher.openInBrowser(view.activity, url)
            }
        }
    }
}
