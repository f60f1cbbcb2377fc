/*
 * Picks a card background color each time it is called, reading the rate and query states then
 * rather than when it was built.
 */
package productbrand.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import search.SearchState
import theme.CommonColors

class CardBackgroundColorLambda(
    private val rate: State<Float>,
    private val queryState: State<SearchState>,
) : Function0<Color> {
    override fun invoke(): Color {
        // White only while the rate is not exactly 1 and the query text is non-empty; rate 1f
        // gives the fallback.
        return if (rate.value != 1f && queryState.value.text.isNotEmpty()) {
            Color.White
        } else {
            CommonColors.fallback
        }
    }
}
