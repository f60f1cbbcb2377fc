/*
 * Draws the mobile-device drawable, tinted with the black_600 color resource.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.garravio.sdk.wallet.R

@Composable
fun MobileIconLambda() {
    // ColorFilter.tint lays the colour over the drawable's shape, replacing the icon's own
    // colours.
    Image(
        painter = painterResource(R.drawable.icon_device_mobile),
        contentDescription = "",
        colorFilter = ColorFilter.tint(
            colorResource(R.color.black_600)
        ),
    )
}
