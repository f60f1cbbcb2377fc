/*
 * Stores each observed PagedList into one of the adapter's two page slots and asks for that page
 * to rebind. Index 0 fills firstData; any other index fills secondData.
 */
package invitecode

import androidx.lifecycle.Observer
import androidx.paging.PagedList

import invitecoderecord.InviteCodeRecord

class PagedListObserver(
    private val owner: InviteCodeRecordAdapter,
    private val index: Int
) : Observer<PagedList<InviteCodeRecord>> {

    override fun onChanged(o: PagedList<InviteCodeRecord>) {
        when (index) {
            0 -> {
                owner.firstData = o
                owner.notifyItemChanged(0)
            }
            else -> {
                owner.secondData = o
                owner.notifyItemChanged(1)
            }
        }
    }
}
