package productcard.viewmodel

/**
 * The product-card view model as the second-screen and list pages name it; ProductCardViewModelFactory
 * builds it for either name.
 */
typealias ProductSecondScreenViewModel = ProductCardViewModel
