package uh

/** Names where the brand filter keeps its view model. */
interface ProductBrandFilterStoreProvider
