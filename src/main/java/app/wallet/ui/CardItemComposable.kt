/*
 * Draws one entry of a credit card management list as a vertical column with four parts: a header
 * with the bank name, an optional tag and a default-card marker, a row of card number pieces, a
 * status row with an expiry warning and a brand logo, and an optional instalment link. Everything
 * shown is read from the passed item, and the composable keeps no state of its own. User taps are
 * only reported through onSelect and onEdit, so the caller must supply an updated item before any
 * change appears on screen. accentColor is an ARGB int and is used only to tint the default
 * marker.
 */
package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.CardType
import app.wallet.ui.DrawableRes2 as DrawableRes

@Composable
internal fun CardItemComposable(
    item: CreditCardManageItemData,
    accentColor: Int,
    onSelect: (CreditCardManageItemData) -> Unit,
    onEdit: (CreditCardManageItemData) -> Unit,
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = item.bank,
                color = colorResource(id = ColorRes.black_900),
                fontSize = 14.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 21.dp.dpToSp()
            )

            // The tag chip is drawn only when the tag is neither null nor empty. The background is
            // applied between the two paddings, so the 4dp start gap sits outside the grey rounded
            // chip and the 4dp horizontal padding sits inside it.
            if (!item.tag.isNullOrEmpty()) {
                Text(
                    text = "${item.tag}",
                    modifier = Modifier
                        .padding(start = 4.dp, end = 0.dp)
                        .background(
                            colorResource(id = ColorRes.black_300),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 4.dp),
                    color = colorResource(id = ColorRes.black_700),
                    fontSize = 11.dp.dpToSp(),
                    textAlign = TextAlign.Center,
                    lineHeight = 16.dp.dpToSp(),
                )
            }

            // The marker shows for every card that is not expired and for an expired card only if
            // it is already the default. For example, isExpired=true and isDefault=false gives
            // false || false, so the marker is hidden and that card cannot be made default from
            // this row.
            if (!item.isExpired || item.isDefault) {
                // The pair holds the icon tint first and the label colour second. A default card
                // gets the accent tint with dark text, and any other card gets a grey tint with
                // lighter text.
                val colors = if (item.isDefault) {
                    Color(accentColor) to colorResource(id = ColorRes.black_900)
                } else {
                    colorResource(id = ColorRes.black_400) to colorResource(id = ColorRes.black_700)
                }
                val textColor = colors.second
                val tintColor = colors.first
                Image(
                    painter = painterResource(id = DrawableRes.icon_common_fill_select),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 12.dp, end = 0.dp)
                        .height(15.dp)
                        .width(15.dp)
                        .clickable(!item.isDefault) {
                            onSelect(item)
                        },
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(tintColor)
                )
                Text(
                    text = stringResource(id = StringResources.default_credit_card),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .clickable(!item.isDefault) {
                            onSelect(item)
                        },
                    color = textColor,
                    fontSize = 12.dp.dpToSp(),
                    lineHeight = 18.dp.dpToSp()
                )
            }
        }

        Row(
            modifier = Modifier
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // cardNumber is iterated as a collection of strings, and each piece becomes its own
            // bold Text spaced 12dp apart. An empty collection leaves an empty row that keeps only
            // its 4dp top padding.
            item.cardNumber.forEach { cardNumber ->
                Text(
                    text = cardNumber,
                    color = colorResource(id = ColorRes.black_900),
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.dp.dpToSp()
                )
            }
        }
        // SpaceBetween pushes the expiry label to the left and the brand logo to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This inner Row is emitted even when the card is not expired, which keeps the logo at
            // the right end of the row.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (item.isExpired) {
                    Text(
                        text = stringResource(id = StringResources.credit_card_expired),
                        color = colorResource(id = ColorRes.red_500),
                        fontSize = 14.dp.dpToSp(),
                        lineHeight = 21.dp.dpToSp()
                    )
                }
            }
            // The brand name is mapped to a logo for the four types listed. Any other result
            // leaves iconRes null, so no logo is drawn.
            val brand = CardType.findByName(item.cardBrand)
            val iconRes = when (brand) {
                CardType.UnionPay -> DrawableRes.icon_unionpay
                CardType.Visa -> DrawableRes.icon_visa
                CardType.JCB -> DrawableRes.icon_jcb
                CardType.MasterCard -> DrawableRes.icon_master
                else -> null
            }
            if (iconRes != null) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = "",
                    modifier = Modifier.width(30.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // The instalment link appears only when hasInstalmentEntry is true. The whole row, both
        // the text and the chevron, calls onEdit with the item.
        if (item.hasInstalmentEntry) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable { onEdit(item) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = StringResources.credit_card_installment_entry),
                    color = colorResource(id = ColorRes.black_700),
                    fontSize = 12.dp.dpToSp(),
                    lineHeight = 18.dp.dpToSp()
                )
                // The chevron is tinted with the same colour as the text beside it, so the two
                // read as a single link.
                Image(
                    painter = painterResource(id = DrawableRes.icon_common_right_tiny),
                    contentDescription = "",
                    modifier = Modifier
                        .height(16.dp)
                        .width(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = ColorRes.black_700)),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
