/*
 * Draws the wallet-password icon for one lazy-list item. It is tinted with an ARGB Int colour and
 * dimmed from dimFromIndex onward. Example: with dimFromIndex 3, items 0 to 2 draw at full alpha
 * and items 3 and up draw at 0.4.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.wallet.ui.DrawableRes2 as DrawableRes

class WalletIconItem(private val dimFromIndex: Int, private val tintColor: Int) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        Image(
            painter = painterResource(DrawableRes.icon_wallet_password),
            contentDescription = "",
            alpha = if (index >= dimFromIndex) 0.4f else 1.0f,
            colorFilter = ColorFilter.tint(color = Color(tintColor))
        )
    }
}
