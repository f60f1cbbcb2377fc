package app.cms.holder

import android.graphics.Color
import android.view.View
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

object CmsSpaceHelper {
    /**
     * Paints the row in its module's background colour; a colour that does not parse leaves the
     * row as it was.
     */
    @JvmStatic
    fun applySpaceInfo(space: CmsSpaceInfo, itemView: View) {
        val color = runCatching { Color.parseColor(space.backgroundColor) }.getOrNull() ?: return
        itemView.setBackgroundColor(color)
    }
}
