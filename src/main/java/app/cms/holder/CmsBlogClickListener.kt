/*
 * Handles a click on one part of a blog card, choosing the action by the type code this listener
 * was built with. Title, content, link and image clicks pass the whole item to the holder's blog
 * click listener. Any other code, which is how the holder's VIDEO listener arrives, takes the
 * video path. That path does nothing while CensorUtils.isCensored() is true. Otherwise it records
 * an analytics click, pulls a YouTube id out of the video URL and opens the fan page video screen,
 * or logs an error when no id comes out.
 */
package app.cms.holder

import android.app.Activity
import android.util.Log
import android.view.View
import app.bootstrap.StringRes2
import vp.StringUtils
import app.navigation2.Navigator
import cms.model.CmsBlogItem
import cms.view.CmsAdapter
import analytics.AnalyticsTracker
import censor.CensorUtils
import com.torlanix.utils.VideoUrlResolver

class CmsBlogClickListener(
    private val holder: CmsBlogViewHolder,
    private val blogData: CmsBlogItem,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(
        view: View
    ) {
        when (type) {
            TITLE, CONTENT, LINK, IMAGE -> holder.blogClickListener.onBlogClick(blogData)
            else -> {
                if (!CensorUtils.isCensored()) {
                    // The adapter's context and page name are reached through the listener's outer adapter
                    val listener = holder.youtubeClickListener as CmsAdapter.YoutubeClickHandler
                    val adapter = listener.adapter
                    // The click is tagged with the theme title, with an empty string when it is
                    // null, the adapter's page name and the raw video URL.
                    AnalyticsTracker.getInstance().trackClick(
                        adapter.context.getString(StringRes2.fa_cms_blog001_video),
                        null,
                        blogData.theme.title ?: "",
                        adapter.pageName,
                        null,
                        blogData.data.videoInfo.videoUrl
                    )
                    val videoUrl = blogData.data.videoInfo.videoUrl
                    // When the video URL is null the id stays empty, so the flow ends in the error
                    // log below and never navigates.
                    var youtubeId = ""
                    if (videoUrl != null) {
                        youtubeId = VideoUrlResolver(videoUrl).getYoutubeId()
                    }
                    if (StringUtils.isEmpty(youtubeId)) {
                        Log.e("CmsAdapter", "Youtube Id is NULL")
                    } else {
                        // This needs the adapter's context to be an Activity, because the cast
                        // fails otherwise.
                        Navigator.openFanPageVideo(adapter.context as Activity, youtubeId)
                    }
                }
            }
        }
    }

    /**
     * Only codes 0 to 3 are named in the when above, so VIDEO and any unlisted value reach the
     * video branch.
     */
    companion object {
        const val TITLE = 0
        const val CONTENT = 1
        const val LINK = 2
        const val IMAGE = 3
        const val VIDEO = 4
    }
}
