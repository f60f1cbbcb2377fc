package app.cms.holder

import android.view.View
import app.navigation2.Navigator
import com.torlanix.cms.views.CmsTopMsgView
import com.torlanix.data.model.cms.model.TopMessageData

/**
 * Opens the link of the CMS top message (data); a message without a link does nothing when
 * tapped.
 */
class TopMessageClickListener(
    private val view: CmsTopMsgView,
    private val linkUrl: String?,
    @Suppress("UNUSED_PARAMETER") data: TopMessageData,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val url = linkUrl
        if (url != null && view.hasText(url)) {
            Navigator.openWebViewWithControls(view.context, url, false)
        }
    }
}
