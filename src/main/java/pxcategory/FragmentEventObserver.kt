package pxcategory

import androidx.lifecycle.Observer
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/**
 * The retail-store list's answer to its view model's events: [type] 4 is a loaded category, whose
 * name becomes the title; 5 is a loaded page of sale pages, after which the toolbar is rebuilt.
 */
class FragmentEventObserver(private val fragment: PxSalePageListMainFragment, private val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            4 -> fragment.setActionBarTitle(fragment.viewModel.getCurrentCategoryName())
            else -> fragment.activity?.invalidateOptionsMenu()
        }
    }
}
