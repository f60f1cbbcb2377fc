/*
 * A no-argument callback that dismisses the given bottom sheet when invoked.
 */
package com.torlanix.product.relatedcategory

class DismissSheetReference(
    private val fragment: ProductRelatedCategoryBottomSheetFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.dismiss()
    }
}
