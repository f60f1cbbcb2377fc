/*
 * Hosts a Compose list of related categories inside a bottom sheet dialog. Callers fill
 * relatedCategories and may set onCategoryClickListener. The composable is handed this same list,
 * plus callback objects that send item clicks and dismissal back through this fragment. The
 * sheet's content view is sized to a fraction of the display height.
 */
package com.torlanix.product.relatedcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import categorysheet.RelatedCategorySheetContent
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import resources.R

class ProductRelatedCategoryBottomSheetFragment : NyBottomSheetDialogFragment() {

    /**
     * A plain mutable list, not Compose state, so content already composed from it does not
     * recompose when the list changes later.
     */
    val relatedCategories: MutableList<RelatedCategory> = mutableListOf()

    /**
     * Optional hook that RelatedCategoryClickReference calls before it navigates and dismisses.
     */
    var onCategoryClickListener: ((RelatedCategory) -> Unit)? = null

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        return inflater.inflate(
            R.layout.related_category_bottom_sheet,
            container,
            false
        ).also { view ->
            val heightInPixels = (inflater.context.resources.displayMetrics.heightPixels * 0.8).toInt()
            // Example: a display 2000 pixels tall gives a sheet height of 1600 pixels, and toInt
            // drops any fraction.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightInPixels)

            view.findViewById<ComposeView>(R.id.related_category_compose_container).also {
                // The composition is disposed when the view tree's lifecycle owner is destroyed,
                // not when the view detaches from its window.
                it.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                it.setContent {
                    Surface(
                        // Passes nested scroll events on to the enclosing bottom sheet.
                        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                        shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp)
                    ) {
                        RelatedCategorySheetContent(
                            relatedCategories = relatedCategories,
                            onCategoryItemClick = RelatedCategoryClickReference(this),
                            dismiss = DismissSheetReference(this),
                        )
                    }
                }
            }
        }
    }
}
