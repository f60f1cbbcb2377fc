package com.torlanix.cms.views.buyagain

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import cardobserver.CardButtonsObserver
import kotlinx.coroutines.launch
import message.ViewMessage
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.addToCartCoroutine
import java.util.WeakHashMap

/** The cards whose cart messages are already shown. */
private val observed = WeakHashMap<View, Unit>()

/**
 * Adds the card's product to the cart through the CMS page's product card model (CmsView keeps it
 * under the page's owner); the answer shows as a toast.
 */
internal fun CmsBuyAgainProductCardComponentView.addToCart(salePageId: Int) {
    val model = ViewModelProvider(findViewTreeViewModelStoreOwner() ?: return)[ProductCardViewModel::class.java]
    val lifecycleOwner = findViewTreeLifecycleOwner()
    if (lifecycleOwner != null && observed.put(this, Unit) == null) {
        model.groupedLiveData.observe(lifecycleOwner, salePageId, Observer<ViewMessage> { message -> CardButtonsObserver.show(context, message) })
    }
    model.viewModelScope.launch { addToCartCoroutine(true, model, salePageId, salePageId, salePageId) }
}
