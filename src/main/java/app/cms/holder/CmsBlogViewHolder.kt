/*
 * Binds a CmsBlogItem into a blog card. It first works out padding from the item's space info,
 * then fills the title, intro, tag and link rows, using string resources when data is missing.
 * Each clickable part gets a CmsBlogClickListener carrying its type code. The media container
 * receives either the shared picture view or a freshly inflated video thumbnail view. The picture
 * view is created once per holder and reused, so each bind clears the container before adding one
 * media view back. CmsBlogClickListener reads the two listeners passed in here back through this
 * holder.
 */
package app.cms.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.bootstrap.ColorResources
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import image.ImageLoader
import theme.ThemeManager
import app.ui.TextViewTintHelper
import cms.model.CmsBlogItem
import cms.view.CmsAdapter
import cms.view.CmsImageBinder
import com.torlanix.cms.views.CmsImageView
import com.torlanix.product.secondscreen.ui.YoutubeThumbnailImageView
import censor.CensorUtils
import com.torlanix.utils.VideoUrlResolver

class CmsBlogViewHolder(
    itemView: View,
    val blogClickListener: CmsAdapter.CmsBlogClickListener,
    val youtubeClickListener: CmsAdapter.CmsYoutubeClickListener
) : CmsHolderBase(itemView) {
    private val mediaContainer: FrameLayout = itemView.findViewById(IdRes2.fl_cms_blog)
    /**
     * Inflated without attaching, so it enters the container only when bind adds it.
     */
    private val pictureView: CmsImageView =
        LayoutInflater.from(itemView.context)
            .inflate(LayoutResources.cms_item_view_columns_img, mediaContainer, false) as CmsImageView
    private val titleView: TextView = itemView.findViewById(IdRes2.tv_cms_blog_title)
    private val contentView: TextView = itemView.findViewById(IdRes2.tv_cms_blog_content)
    private val tagView: TextView = itemView.findViewById(IdRes2.tv_cms_blog_tag)
    private val linkView: TextView = itemView.findViewById(IdRes2.tv_cms_blog_link)
    private val linkLayout: LinearLayout = itemView.findViewById(IdRes2.ll_cms_blog_link)
    private val lineView: View = itemView.findViewById(IdRes2.cms_blog_line)

    override fun bind(
        anyItem: Any
    ) {
        val item = anyItem as CmsBlogItem
        val space = item.spaceInfo
        val theme = item.theme.isTurnOn()
        // Index and count decide whether this card is first or last, which gates the custom
        // vertical padding.
        val position = item.data.itemIndex.toInt()
        val size = item.count

        CmsSpaceHelper.applySpaceInfo(space, itemView)

        // Defaults of 10dp horizontal and 5dp vertical are kept when spacing is not "custom" or a
        // custom value is null.
        var paddingLeft = itemView.dp(10f)
        var paddingRight = itemView.dp(10f)
        var paddingTop = itemView.dp(5f)
        var paddingBottom = itemView.dp(5f)
        if (space.spacingSetting.equals("custom", true)) {
            val deviceHeight = itemView.resources.displayMetrics.heightPixels
            val deviceWidth = itemView.resources.displayMetrics.widthPixels
            space.paddingBottom?.let {
                // Custom bottom padding applies only to the last item and is a percent of screen
                // height. For example, 3 on a 2000px screen gives 3*2000/100 = 60px, and integer
                // division drops any remainder.
                if (position == size - 1) {
                    paddingBottom = it.times(deviceHeight).div(100)
                }
            }
            space.paddingTop?.let {
                // Custom top padding needs both the first position and the theme switched off;
                // otherwise the 5dp default stays.
                if (theme.not() && position == 0) {
                    paddingTop = it.times(deviceHeight).div(100)
                }
            }
            // Horizontal custom padding applies to every item as a percent of width. For example,
            // 5 on a 1080px width gives 54px.
            space.paddingLeft?.let { paddingLeft = it.times(deviceWidth).div(100) }
            space.paddingRight?.let { paddingRight = it.times(deviceWidth).div(100) }
        }
        itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        // A recycled holder still holds the previous item's media view, so it must be removed
        // before adding the new one.
        mediaContainer.removeAllViews()
        val imageLoaderHelper = CmsImageBinder()

        titleView.text = item.data.articleTitle ?: itemView.context.getString(
            StringRes2.cms_blog_default_article_title
        )

        if (item.data.isEnableArticleIntro) {
            contentView.visibility = View.VISIBLE
            contentView.text = item.data.articleIntro
                ?: itemView.context.getString(
                    StringRes2.cms_blog_default_article_intro
                )
        } else {
            contentView.visibility = View.GONE
        }

        if (item.data.isEnableTag) {
            tagView.visibility = View.VISIBLE
            ThemeManager.getInstance().applyTagStyle(tagView)
            // A null or empty tag both fall back to the default tag string.
            tagView.text = item.data.tagText?.let { tag ->
                if (tag.isNotEmpty())
                    item.data.tagText
                else
                    itemView.context.getString(StringRes2.cms_blog_default_tag)
            } ?: itemView.context.getString(StringRes2.cms_blog_default_tag)
        } else {
            tagView.visibility = View.GONE
        }

        // The link row and separator show only for a non-null linkUrl; here the link view gets
        // only its themed color and drawable tint.
        if (item.data.linkUrl == null) {
            linkLayout.visibility = View.GONE
            lineView.visibility = View.GONE
        } else {
            linkView.setTextColor(
                ThemeManager.getInstance().getThemedColor(itemView.context.resources.getColor(ColorResources.cms_color_regularBlue))
            )
            TextViewTintHelper.setDrawableTint(
                linkView,
                ThemeManager.getInstance().getThemedColor(itemView.context.resources.getColor(ColorResources.cms_color_regularBlue))
            )
            linkLayout.visibility = View.VISIBLE
            lineView.visibility = View.VISIBLE
        }

        // New listeners are created on every bind so each one carries the item currently shown.
        titleView.setOnClickListener(CmsBlogClickListener(this, item, CmsBlogClickListener.TITLE))
        contentView.setOnClickListener(CmsBlogClickListener(this, item, CmsBlogClickListener.CONTENT))
        linkLayout.setOnClickListener(CmsBlogClickListener(this, item, CmsBlogClickListener.LINK))
        pictureView.setOnClickListener(CmsBlogClickListener(this, item, CmsBlogClickListener.IMAGE))

        // Media type matching is exact and case-sensitive, and it also needs the matching info
        // object to be non-null.
        if (item.data.mediaType == "picture" && item.data.imageInfo != null) {
            // A non-zero height passes the image's own width and height and clears the percentage.
            // A zero height uses the fixed percentage instead.
            if (item.data.imageInfo.mobileImageInfo.height != 0) {
                pictureView.picWidth = item.data.imageInfo.mobileImageInfo.width
                pictureView.picHeight = item.data.imageInfo.mobileImageInfo.height
                pictureView.setPercentage(null)
            } else {
                pictureView.setPercentage(0.57)
            }

            imageLoaderHelper.loadImage(
                itemView.context,
                pictureView,
                item.data.imageInfo.imageUrlMobile,
                ImageView.ScaleType.FIT_XY
            )
            mediaContainer.addView(pictureView)
        } else if (item.data.mediaType == "video" && item.data.videoInfo != null) {
            // Unlike the picture view, the video view is inflated anew on each bind.
            val youtubeView =
                LayoutInflater.from(itemView.context)
                    .inflate(LayoutResources.cms_blog_youtube_view, mediaContainer, false)
            val iconView = youtubeView.findViewById<ImageView>(IdRes2.cms_blog_youtube_icon)
            val imgView = youtubeView.findViewById<YoutubeThumbnailImageView>(IdRes2.cms_blog_youtube_img)
            // The icon is hidden under censorship, and the video click path is inert in that state
            // as well.
            if (CensorUtils.isCensored()) {
                iconView.visibility = View.GONE
            } else {
                iconView.visibility = View.VISIBLE
            }
            val videoUrl = item.data.videoInfo.videoUrl
            // A null video URL yields an empty string, which passes the null check below and is
            // still given to the loader. Only a null result from the resolver skips loading.
            val thumbnailUrl = if (videoUrl != null) VideoUrlResolver(videoUrl).getThumbnailUrl() else ""
            if (thumbnailUrl != null) {
                ImageLoader.getInstance(itemView.context).load(thumbnailUrl, imgView)
            }
            // The whole video view is clickable, using the VIDEO code.
            youtubeView.setOnClickListener(CmsBlogClickListener(this, item, CmsBlogClickListener.VIDEO))
            mediaContainer.addView(youtubeView)
        } else {
            // Any other media type, or a missing image or video info, shows the picture view with
            // no URL and CENTER scaling.
            pictureView.setPercentage(0.57)
            imageLoaderHelper.loadImage(
                itemView.context, pictureView, null, ImageView.ScaleType.CENTER
            )
            mediaContainer.addView(pictureView)
        }
    }
}
