/*
 * A top-bar image section view. Given CustomUITopBarImageData, setup sets the image view's width
 * from the data's width/height ratio. It then loads the data's image URL into the view, passing
 * the error drawable and a callback that ignores both outcomes.
 */
package app.customui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.bootstrap.DrawableRes2
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.customview.SectionView
import image.ImageLoader
import m4.DensityUtils
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUITopBarImageData
import com.squareup.picasso.Callback

class TopBarImageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, null), SectionView {
    private var rootView: View = LayoutInflater.from(context).inflate(LayoutResources.custom_ui_top_bar_image, this, true)
    private val imageView by lazy { rootView.findViewById(IdRes2.custom_ui_top_bar_image_view) as ImageView }

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        // Other section types leave the view untouched.
        if (sectionWrapper !is CustomUITopBarImageData) return
        // Width follows the image's width/height ratio, 2 when none is given
        imageView.layoutParams.apply {
            // Width is ratio × 40 turned into pixels by DensityUtils.toPx with the display
            // metrics: a ratio of 1.5 gives 60 before conversion, and a null ratio gives 80.
            width = DensityUtils.toPx(
                sectionWrapper.widthHeightRatio.let { it ?: 2f } * 40f, resources.displayMetrics
            )
        }
        // The URL is passed as given, with no blank check, unlike ShopLogoView.
        ImageLoader
            .get(context)
            .load(sectionWrapper.imageUrl, imageView, DrawableRes2.icon_custom_ui_error, object : Callback {
                override fun onError(e: Exception?) {}

                override fun onSuccess() {}
            })
    }
}
