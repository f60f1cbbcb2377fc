package og

import catalog.Brand

/** The brands of a sale page; [category] is the sale page id the brand clicks are reported under. */
class ProductBrandTagEvent(@JvmField val category: String, brands: List<Brand>?) {
    @JvmField
    val brands: List<Brand> = brands.orEmpty()
}
