package scroll

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.staffboard.viewholder.StaffBoardRecyclerView

/** Hands the staff board list's scrolling to its own scroll helper. */
class ScrollListener(
    private val recyclerView: StaffBoardRecyclerView,
    private val context: Context,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        recyclerView.scrollHelper.onScrolled(view, dy)
    }
}
