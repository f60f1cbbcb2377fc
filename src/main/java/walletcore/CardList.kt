package walletcore

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.wallet.ui.AddCardEntry
import app.wallet.ui.CardItemComposable
import app.wallet.ui.ColorRes
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.DrawableRes2
import app.wallet.ui.StringResources
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.dpToSp

/**
 * The credit-card list page: each card with its default choice, instalment entry and delete link,
 * then one button per way of adding a card. cards is null while the list loads.
 */
@Composable
fun CardList(
    cards: List<CreditCardManageItemData>?,
    configurations: List<AddCardEntry>,
    theme: WalletThemeColor,
    onProviderSelect: (String) -> Unit,
    onSetDefaultSelection: (CreditCardManageItemData) -> Unit,
    onDelete: (CreditCardManageItemData) -> Unit,
    onAdd: (CreditCardManageItemData) -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        if (cards != null && cards.isEmpty()) {
            item {
                Column(modifier = Modifier.fillMaxWidth().padding(top = 40.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(painter = painterResource(DrawableRes2.empty_credit_card), contentDescription = "")
                    Text(
                        text = stringResource(StringResources.credit_card_manage_empty),
                        modifier = Modifier.padding(top = 12.dp),
                        color = colorResource(ColorRes.black_600),
                        fontSize = 14.dp.dpToSp(),
                    )
                }
            }
        }
        items(cards.orEmpty()) { card ->
            CardItemComposable(card, theme.primary, onSetDefaultSelection, onAdd)
            Text(
                text = stringResource(StringResources.delete_credit_card),
                modifier = Modifier.padding(horizontal = 20.dp).clickable { onDelete(card) },
                color = colorResource(ColorRes.red_500),
                fontSize = 12.dp.dpToSp(),
            )
            Divider(modifier = Modifier.padding(top = 12.dp), color = colorResource(ColorRes.separator))
        }
        items(configurations) { entry ->
            Text(
                text = entry.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 8.dp)
                    .background(Color(theme.primary), RoundedCornerShape(4.dp))
                    .clickable { onProviderSelect(entry.provider) }
                    .padding(vertical = 12.dp),
                color = Color(theme.minor),
                fontSize = 14.dp.dpToSp(),
                textAlign = TextAlign.Center,
            )
        }
    }
}
