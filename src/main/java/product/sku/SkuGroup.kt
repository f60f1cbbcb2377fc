/*
 * Holds a title together with its list of SkuOption entries.
 */
package product.sku

data class SkuGroup(
    val title: String,
    val options: List<SkuOption>
)
