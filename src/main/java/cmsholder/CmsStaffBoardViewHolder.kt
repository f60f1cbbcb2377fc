package cmsholder

import android.widget.TextView
import app.cms.holder.CmsHolderBase
import cms.view.CmsAdapter
import com.torlanix.R
import com.torlanix.base.router.args.StaffBoardListFragmentArgs
import item.StaffBoardFooterItem
import router.AppRouter

/** The staff board module's link to the board: how many posts it holds; a tap opens the board's list. */
class CmsStaffBoardViewHolder(
    private val view: TextView,
    @JvmField val listener: CmsAdapter.StaffBoardListClickHandler,
) : CmsHolderBase(view) {
    override fun bind(anyItem: Any) {
        val board = (anyItem as StaffBoardFooterItem).data
        view.text = view.context.getString(R.string.cms_staff_board_see_all, board.count)
        view.setOnClickListener {
            AppRouter.build("com.torlanix.base.router.args.StaffBoardListFragment", StaffBoardListFragmentArgs().toBundle())
                .start(listener.adapter.context, null)
        }
    }
}
