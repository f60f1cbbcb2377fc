/*
 * Renders the stored-value card row for one index of a lazy list. It marks the row selected when
 * the index matches selectedIndex and gives it a click callback bound to that index.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ItemsIndexedContent(
    private val items: List<StoredValueCardItem>,
    private val selectedIndex: Int?,
    private val onItemClick: (Int) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        // A null selectedIndex selects no row. For example, selectedIndex 2 marks only index 2.
        val isSelected = selectedIndex != null && index == selectedIndex
        // Keying remember on onItemClick and index keeps the same lambda across recompositions
        // until either one changes.
        WalletItemRow(
            item = item,
            isSelected = isSelected,
            onClick = remember(onItemClick, index) { { onItemClick(index) } },
        )
    }
}
