/*
 * Binds one brand to a brand handler so the pair can run as a click callback that takes no
 * argument.
 */
package product.detail

import catalog.Brand

internal class BrandSelectAction(
    private val action: (Brand) -> Unit,
    private val brand: Brand,
) : () -> Unit {
    override fun invoke() {
        action(brand)
    }
}
