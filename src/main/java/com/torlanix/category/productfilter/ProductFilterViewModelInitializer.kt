package com.torlanix.category.productfilter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import uh.ProductFilterViewModel

/** Makes a category filter sheet's view model before its list has given it a source. */
class ProductFilterViewModelInitializer : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProductFilterViewModel::class.java)) {
            return ProductFilterViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
