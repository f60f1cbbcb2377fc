/*
 * Rebuilds a campaign row on each bind: the bound item becomes a list of campaigns, the old views
 * are removed, and each campaign gets a picture and a name. A tap on either view sends an
 * analytics event with the campaign and page names, then opens the campaign's detail page.
 */
package cmsholder

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import analytics.AnalyticsTracker
import app.cms.holder.CmsHolderBase
import app.navigation2.Navigator
import cms.view.CmsAdapter
import cms.view.CmsImageBinder
import com.torlanix.R
import com.torlanix.cms.views.CmsImageView
import com.torlanix.data.model.cms.model.data.CmsActivityA
import item.ActivityAItem
import item.ActivityBItem

/** The campaigns of a campaign module (layout A: one, layout B: a list), each a picture and its name. */
class CmsActivityViewHolder(
    private val view: LinearLayout,
    @JvmField val listener: CmsAdapter.ActivityClickHandler,
) : CmsHolderBase(view) {
    override fun bind(anyItem: Any) {
        // Layout A yields at most one campaign, and none when its data is null; any other item is
        // taken as layout B, with its null entries dropped.
        val activities = when (anyItem) {
            is ActivityAItem -> listOfNotNull(anyItem.data)
            else -> (anyItem as ActivityBItem).data.detail.filterNotNull()
        }
        view.removeAllViews()
        activities.forEach { activity ->
            val picture = CmsImageView(view.context).apply { setPercentage(0.5) }
            CmsImageBinder().loadImage(view.context, picture, activity.imageUrl, ImageView.ScaleType.CENTER_CROP)
            val name = TextView(view.context).apply { text = activity.name }
            listOf(picture, name).forEach {
                // The picture and the name share this listener, so both open the same campaign.
                it.setOnClickListener { open(activity) }
                view.addView(it)
            }
        }
    }

    private fun open(activity: CmsActivityA.Activity) {
        val context = listener.adapter.context
        AnalyticsTracker.getInstance().sendEvent(
            context.getString(R.string.fa_cms_activity002), null, activity.name ?: "", listener.adapter.pageName, null, null,
        )
        Navigator.createActivityDetail(activity.activityId).execute(context)
    }
}
