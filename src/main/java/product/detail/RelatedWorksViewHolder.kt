/*
 * Hands a staff board event's works and listener to the related works view on each bind.
 */
package product.detail

import android.view.View
import com.torlanix.staffboarddetail.ui.StaffBoardRelatedWorksView
import og.ProductStaffBoardEvent as RelatedWorksEvent
import res.R
import multitype.MultiTypeViewHolder

class RelatedWorksViewHolder(
    itemView: View,
) : MultiTypeViewHolder<RelatedWorksEvent>(itemView) {

    private val relatedWorksView: StaffBoardRelatedWorksView = itemView.findViewById(R.id.product_staff_board_related_works)

    override fun bind(element: RelatedWorksEvent, position: Int) {
        // This holder always passes true as the third argument.
        relatedWorksView.setRelatedWorks(
            element.works,
            element.listener,
            true,
        )
    }
}
