package listeners

import android.view.View
import com.torlanix.data.bffmodel.salepage.RelatedCategory

/** A tap on a related category's row runs [onItemClick]. */
class RelatedCategoryItemClickListener(
    private val onItemClick: () -> Unit,
    private val category: RelatedCategory,
    private val view: View,
) : View.OnClickListener {
    override fun onClick(v: View) {
        onItemClick()
    }
}
