package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.CardDetails
import com.garravio.sdk.wallet.CardType

/** The entries under the cards of the management page, two to a row; the member cards entry has its own row. */
private val walletEntries = listOf(
    CardItem(DrawableRes2.icon_plus, StringResources.add_credit_card_entry, CardDetails.AddCreditCard),
    CardItem(DrawableRes2.creditcard_input, StringResources.manage_credit_card_entry, CardDetails.CreditCardManage),
    CardItem(DrawableRes2.icon_settings, StringResources.settings_entry_title, CardDetails.Settings),
)

/**
 * The wallet management page: stored-value cards (one can be chosen), the credit cards, and under
 * them the grid of entries to the other wallet pages.
 */
@Composable
fun CreditCardScreen(
    theme: WalletThemeColor,
    storedValues: StoredValueCardsData?,
    onStoredValueClick: (Int) -> Unit,
    cards: List<CreditCardDataItem>,
    onInstallmentNavigationClick: (CardDetails) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
            item { SectionTitle(stringResource(StringResources.manage_stored_value_section_title), theme.primary) }
            val storedList = storedValues?.list.orEmpty()
            val storedRows = ItemsIndexedContent(storedList, storedValues?.selectedIndex, onStoredValueClick)
            items(storedList.size) { index -> with(storedRows) { invoke(index) } }
            item { SectionTitle(stringResource(StringResources.manage_credit_card_section_title), theme.primary) }
            if (cards.isEmpty()) {
                item {
                    Text(
                        text = stringResource(StringResources.manage_empty_credit_card),
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                        color = colorResource(ColorRes.black_600),
                        fontSize = 14.dp.dpToSp(),
                    )
                }
            } else {
                LazyCardRowBuilder(cards)(this)
            }
        }
        WalletComposeContent(modifier = Modifier.padding(top = 16.dp), onSendCard = onInstallmentNavigationClick)
    }
}

@Composable
private fun SectionTitle(text: String, color: Int) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 8.dp),
        color = Color(color),
        fontSize = 16.dp.dpToSp(),
        fontWeight = FontWeight.Bold,
    )
}

/**
 * One stored-value card; the chosen one is marked.
 */
@Composable
fun WalletItemRow(item: StoredValueCardItem, isSelected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(StringResources.stored_value_card_number, item.cardNumber),
                color = colorResource(ColorRes.black_900),
                fontSize = 14.dp.dpToSp(),
            )
            item.money?.let {
                Text(
                    text = stringResource(StringResources.stored_value_amount, it),
                    color = colorResource(ColorRes.black_700),
                    fontSize = 12.dp.dpToSp(),
                )
            }
            if (item.isDefault) {
                Text(
                    text = stringResource(StringResources.default_stored_card),
                    color = colorResource(ColorRes.black_600),
                    fontSize = 12.dp.dpToSp(),
                )
            }
        }
        Image(
            painter = painterResource(DrawableRes2.icon_common_select),
            contentDescription = "",
            colorFilter = ColorFilter.tint(colorResource(if (isSelected) ColorRes.green_500 else ColorRes.black_300)),
        )
    }
}

/**
 * One credit card: bank, its tag, the masked number and the brand.
 */
@Composable
fun WalletItemRow(state: CreditCardDataItem) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = state.bank, color = colorResource(ColorRes.black_900), fontSize = 14.dp.dpToSp(), fontWeight = FontWeight.Bold)
            state.tag?.let {
                Text(text = it, modifier = Modifier.padding(start = 4.dp), color = colorResource(ColorRes.black_700), fontSize = 11.dp.dpToSp())
            }
            if (state.isDefault) {
                Text(
                    text = stringResource(StringResources.default_credit_card),
                    modifier = Modifier.padding(start = 8.dp),
                    color = colorResource(ColorRes.black_700),
                    fontSize = 12.dp.dpToSp(),
                )
            }
        }
        Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = state.cardNumber, color = colorResource(ColorRes.black_900), fontSize = 16.dp.dpToSp())
            Spacer(modifier = Modifier.weight(1f))
            brandIcon(state.cardBrand)?.let {
                Image(painter = painterResource(it), contentDescription = "", modifier = Modifier.size(30.dp))
            }
        }
        Divider(modifier = Modifier.padding(top = 12.dp), color = colorResource(ColorRes.separator))
    }
}

/**
 * One entry of the management page: its icon and title; a tap runs onClick.
 */
@Composable
fun WalletItemRow(iconRes: Int, title: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(colorResource(ColorRes.black_700)),
        )
        Text(text = title, modifier = Modifier.padding(start = 12.dp).weight(1f), color = colorResource(ColorRes.black_900), fontSize = 14.dp.dpToSp())
        Image(
            painter = painterResource(DrawableRes2.icon_common_right_tiny),
            contentDescription = "",
            colorFilter = ColorFilter.tint(colorResource(ColorRes.black_500)),
        )
    }
}

/**
 * The entries of the management page, as a grid; each tap reports the page the entry opens.
 */
@Composable
fun WalletItemRow(modifier: Modifier = Modifier, onSendCard: (CardDetails) -> Unit) {
    val entries = CardItemContent(walletEntries) { entry -> WalletSessionInvoker(onSendCard, entry)() }
    LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = modifier.fillMaxWidth()) {
        items(walletEntries.size) { index -> with(entries) { Item(index) } }
        item(span = FullLineSpanSelector) {
            ComposeContentLambda(DrawableRes2.member_card_default, stringResource(StringResources.manage_member_cards_entry), OpenMemberCardsAction(onSendCard))
        }
    }
}

/**
 * The brand icon of a card, or null for a brand the wallet does not know.
 */
internal fun brandIcon(brand: String): Int? =
    when (CardType.findByName(brand)) {
        CardType.UnionPay -> DrawableRes2.icon_unionpay
        CardType.Visa -> DrawableRes2.icon_visa
        CardType.JCB -> DrawableRes2.icon_jcb
        CardType.MasterCard -> DrawableRes2.icon_master
        else -> null
    }
