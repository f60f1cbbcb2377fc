/*
 * Matches a product item only when its id equals the id given at construction.
 */
package app.category.view

import util.hash.ProductCardItem as ProductItem
import java.util.function.Predicate

class IdPredicate(val id:Int):Predicate<ProductItem> {
    override fun test(t: ProductItem): Boolean {
        return t.id == id
    }
}
