/*
 * Builds composable content that draws primary brand text in the tinted color read when composed.
 */
package productbrand.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

fun TintedContentLambda(tintedColor: State<Color>): @Composable () -> Unit = {
    BrandTextPrimary(tintedColor.value)
}
