/*
 * Pairs an option name with its property-name set string.
 */
package product.sku

data class SkuOption(
    val name: String,
    val propertyNameSet: String
)
