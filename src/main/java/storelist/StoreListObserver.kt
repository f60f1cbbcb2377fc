/*
 * Routes LiveData events to the retail store list popup, with the type fixed at construction
 * picking the action. Types 1 and 2 show group, hide secondGroup and load the event's items, and
 * type 2 also shows contentLayout. Type 0 swaps the two groups back, type 3 dismisses the popup,
 * and any other type sets the progress bar's visibility.
 */
package storelist

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import storeevent.DismissEvent
import storeevent.EmptyStateEvent
import storeevent.SearchVisibilityEvent
import storeevent.ShowListEvent
import storeevent.StoreListEvent

// Handles one kind of the popup's events, chosen by type
class StoreListObserver<T>(private val popup: RetailStoreListPopup, private val type: Int): Observer <T>{
    override fun onChanged(t: T) {
        when (type){
            3->{
                // Each branch casts the event to the class its type expects, so a mismatched
                // pairing throws ClassCastException.
                t as DismissEvent
                popup.dismiss()
            }
            1->{
                t as StoreListEvent
                popup.binding.group.isVisible = true
                popup.binding.secondGroup.isGone = true
                popup.adapter.items = t.items
            }
            2->{
                t as EmptyStateEvent
                popup.binding.group.isVisible = true
                popup.binding.secondGroup.isGone = true
                popup.binding.contentLayout.isVisible = true
                popup.adapter.items = t.items
            }
            0->{
                t as ShowListEvent
                popup.binding.group.isGone = true
                popup.binding.secondGroup.isVisible = true
            }
            else ->{
                t as SearchVisibilityEvent
                popup.binding.progressBar.isVisible = t.isVisible
            }
        }
    }
}
