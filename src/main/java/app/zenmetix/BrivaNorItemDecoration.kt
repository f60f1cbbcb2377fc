/*
 * Styles each row of a BrivaNorAdapter list by setting its background, divider visibility and
 * bottom spacing from its view type and from where it sits among the other items, so that runs of
 * rows form blocks with top and bottom pieces. RecyclerView calls getItemOffsets for each child
 * during layout. Besides filling outRect, this method changes the child view itself. Boundary
 * positions are found again on every call by scanning adapter.items.
 */
package app.zenmetix

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.R
import app.brivanor.BrivaNorMenu
import app.brivanor.items.GroupFooterItem
import app.brivanor.items.ZoneTitleItem
import app.ui.click.DimensionUtils
import com.torlanix.brivanor.v3.BrivaNorAdapter
import com.torlanix.brivanor.v3.BrivaNorAdapter.ViewType

class BrivaNorItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Converted to pixels once, at construction; used as the bottom gap after the last row of a
     * block.
     */
    private val spacingPx = DimensionUtils.toPx(context, 8f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Only a BrivaNorAdapter is styled; with any other adapter the offsets stay zero.
        val adapter = parent.adapter as? BrivaNorAdapter ?: return
        val viewType = adapter.getItemViewType(position)

        // View types not listed fall to the else branch and are left untouched. Views are
        // recycled, so each styled branch sets both the background and the divider and does not
        // rely on earlier state.
        when (ViewType.findByValue(viewType)) {
            ViewType.Simple -> {
                val divider = view.findViewById<View>(R.id.divider)
                // The first-menu check runs before the last-menu check, so a lone BrivaNorMenu
                // gets the top drawable with its divider shown.
                if (position == adapter.items.indexOfFirst { it is BrivaNorMenu }) {
                    view.background = ContextCompat.getDrawable(
                        view.context,
                        R.drawable.bg_member_zone_common_item_top
                    )
                    divider.isVisible = true
                } else if (position == adapter.items.indexOfLast { it is BrivaNorMenu }) {
                    view.background = ContextCompat.getDrawable(
                        view.context,
                        R.drawable.bg_member_zone_common_item_bottom
                    )
                    // Setting isVisible to false makes the divider GONE, so it takes no space,
                    // unlike the isInvisible branches below, which keep the space.
                    divider.isVisible = false
                } else {
                    view.setBackgroundColor(view.context.getColor(R.color.white))
                    divider.isVisible = true
                }
            }

            ViewType.Card,
            ViewType.SmallCard,
            ViewType.TradesOrder,
            ViewType.Dashboard -> {
                // Card-like rows only get the gap; their backgrounds and dividers are not changed.
                outRect.bottom = spacingPx
            }

            ViewType.LoyaltyInfo -> {
                val headerPosition = adapter.findBannerPosition()
                val divider = view.findViewById<View>(R.id.divider)
                // When findBannerPosition returns -1, the loyalty row stands alone with the full
                // drawable, a hidden divider and a gap. Otherwise it opens a block and has no gap.
                if (headerPosition == -1) {
                    view.background =
                        ContextCompat.getDrawable(view.context, R.drawable.bg_member_zone_common_item)
                    divider.isInvisible = true
                    outRect.bottom = spacingPx
                } else {
                    view.background = ContextCompat.getDrawable(
                        view.context,
                        R.drawable.bg_member_zone_common_item_top
                    )
                    divider.isVisible = true
                }
            }

            ViewType.Common,
            ViewType.Promotion,
            -> {
                val headerPosition = adapter.findBannerPosition()
                val footerPosition = adapter.items.indexOfLast { it is ZoneTitleItem }
                val hasGroupFooter = adapter.items.any { it is GroupFooterItem }
                val divider = view.findViewById<View>(R.id.divider)

                // The branch conditions are positions, not constants, and are checked in order. If
                // headerPosition equals footerPosition, only the header branch runs.
                when (position) {
                    headerPosition -> {
                        // Example: banner and last ZoneTitleItem both at index 4 make a one-row
                        // block. It gets the bottom drawable if any GroupFooterItem exists,
                        // otherwise the full drawable, and always the gap.
                        if (headerPosition == footerPosition) {
                            view.background = if (hasGroupFooter) {
                                ContextCompat.getDrawable(
                                    view.context,
                                    R.drawable.bg_member_zone_common_item_bottom
                                )
                            } else {
                                ContextCompat.getDrawable(
                                    view.context,
                                    R.drawable.bg_member_zone_common_item
                                )
                            }
                            divider.isInvisible = true
                            outRect.bottom = spacingPx
                        } else {
                            // When a GroupFooterItem is present, the header row is drawn plain
                            // white instead of with the top drawable.
                            if (!hasGroupFooter) {
                                view.background = ContextCompat.getDrawable(
                                    view.context,
                                    R.drawable.bg_member_zone_common_item_top
                                )
                            } else {
                                view.setBackgroundColor(view.context.getColor(R.color.white))
                            }
                            divider.isVisible = true
                        }
                    }

                    // Closes the block with the bottom drawable and the gap; the divider is hidden
                    // but keeps its space.
                    footerPosition -> {
                        view.background = ContextCompat.getDrawable(
                            view.context,
                            R.drawable.bg_member_zone_common_item_bottom
                        )
                        divider.isInvisible = true
                        outRect.bottom = spacingPx
                    }

                    else -> {
                        // Rows between the header and the footer are plain white with a visible
                        // divider.
                        view.setBackgroundColor(view.context.getColor(R.color.white))
                        divider.isVisible = true
                    }
                }
            }

            else -> {}
        }

    }
}
