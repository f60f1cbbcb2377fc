/*
 * Draws the grid cell for the item at an index, showing its icon and localized title and passing
 * taps to onClick.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class CardItemContent(
  private val items: List<CardItem>,
  private val onClick: (CardItem) -> Unit
) {

  @Composable
  fun LazyGridItemScope.Item(index: Int) {
    val item = items[index]
    WalletItemRow(
      item.iconRes,
      stringResource(item.titleRes)
    ) { onClick(item) }
  }

}
