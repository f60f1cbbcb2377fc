/*
 * Gives the card row's views their layout-id names on top of DetailCardBinding's generic field
 * names, so row code can write point or delete. Each one is a getter that reads the binding field
 * on every access.
 */
package app.membercard

import app.views.DetailCardBinding

// The card row's views under their layout ids; DetailCardBinding holds them in layout order.
val DetailCardBinding.cardCode get() = titleText
val DetailCardBinding.cardTitle get() = subtitleText
val DetailCardBinding.barcodeGroup get() = group
val DetailCardBinding.defaultCardIcon get() = iconText
val DetailCardBinding.defaultCardText get() = priceText
val DetailCardBinding.delete get() = imageView
val DetailCardBinding.memberCardLayout get() = cardView
val DetailCardBinding.memberSmallCard get() = badgeImage
val DetailCardBinding.point get() = countText
val DetailCardBinding.pointGroup get() = footerGroup
val DetailCardBinding.pointTransferArrow get() = actionIcon
val DetailCardBinding.pointTransferBtn get() = actionText
val DetailCardBinding.pointTransferLayout get() = contentLayout
val DetailCardBinding.pointTransformValue get() = timeText
/**
 * A name need not match its field's role: the stored value is shown in dateText.
 */
val DetailCardBinding.storedValue get() = dateText
val DetailCardBinding.storedValueGroup get() = infoGroup
val DetailCardBinding.storedValueLayout get() = bottomLayout
