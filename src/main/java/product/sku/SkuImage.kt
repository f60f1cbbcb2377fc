/*
 * Pairs an image URL with a property-name set string.
 */
package product.sku

data class SkuImage(
    val url: String,
    val propertyNameSet: String
)
