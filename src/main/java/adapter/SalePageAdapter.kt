/*
 * Shows a list of sale pages, each bound to the same card holder. The adapter does not itself
 * announce changes to salePages to the view.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.event.salepagelistevent.SalePageListClickEvent
import de.greenrobot.event.EventBus
import salepage.SalePageCardViewHolder

/** Sale pages as grid cards; a tap posts a [SalePageListClickEvent] on the event bus. */
class SalePageAdapter : RecyclerView.Adapter<SalePageCardViewHolder>() {

    @JvmField
    val salePages: ArrayList<SalePageShort> = ArrayList()

    override fun getItemCount(): Int = salePages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalePageCardViewHolder =
        SalePageCardViewHolder(parent, false)

    override fun onBindViewHolder(holder: SalePageCardViewHolder, position: Int) {
        val salePage = salePages[position]
        // Missing titles show as empty and missing prices as 0.0. The tap callback's argument
        // indexes salePages at the moment of the tap.
        holder.bind(
            salePage.PicList?.firstOrNull(),
            salePage.Title.orEmpty(),
            salePage.Price?.toDouble() ?: 0.0,
            salePage.SuggestPrice?.toDouble() ?: 0.0,
            false
        ) { EventBus.getDefault().post(SalePageListClickEvent(salePages[it])) }
    }
}
