package com.torlanix.px.selectstore.dorvirex

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dorvirex.NearbyStoreStocksAdapter
import stockdata.StoreStocksResult.StoreStockWrapper

/** Shows the nearby stores in this list; choosing a store hands its id to onStoreClick. */
internal fun RecyclerView.setup(stores: List<StoreStockWrapper>, onStoreClick: ((storeId: Int) -> Unit)?) {
    if (layoutManager == null) {
        layoutManager = LinearLayoutManager(context)
    }
    adapter = NearbyStoreStocksAdapter().apply {
        items = stores
        onItemClick = { storeId, _ -> onStoreClick?.invoke(storeId) }
    }
}
