package tagcategory

import productcard.viewmodel.ProductSecondScreenViewModel

/** The actions a product card hands to the screen's product [viewModel] (add to cart, favourite). */
class ProductCardActions(val viewModel: ProductSecondScreenViewModel)
