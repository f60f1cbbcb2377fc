/*
 * Builds the ProductCardViewModel from a ProductCardRepo that wraps the application context with
 * LanguageUtils. Any other requested class throws.
 */
package productcard.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import productcard.ProductCardDataSource
import productcard.ProductCardRepo
import locale.LanguageUtils

@Suppress("UNCHECKED_CAST")
class ProductCardViewModelFactory @JvmOverloads constructor(
    private val context: Context,
    private val dataSource: ProductCardDataSource,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts ProductCardViewModel or any supertype of it, such as ViewModel itself.
        if (modelClass.isAssignableFrom(ProductCardViewModel::class.java)) {
            return ProductCardViewModel(
                ProductCardRepo(LanguageUtils.wrap(context.applicationContext), dataSource)
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
