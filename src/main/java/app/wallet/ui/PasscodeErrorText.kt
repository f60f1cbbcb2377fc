/*
 * Shows one centered passcode error line giving attempts used against the retry limit, or nothing
 * when no limit is known.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.PasscodeEnterErrorData

@Composable
fun PasscodeErrorText(
    color: Int,
    data: PasscodeEnterErrorData? = null
) {
    // Returns before emitting any UI when data is null or has no retry limit, so the text only
    // appears once a limit exists.
    val retryLimit = data?.retryLimit ?: return
    // A missing attempt count shows as 0: a limit of 5 with no count formats as 0 and 5.
    val attemptsCount = data.attemptsCount ?: 0
    // The format arguments go attempts first, then limit; color arrives as a packed ARGB Int and
    // is wrapped here.
    Text(
        text = stringResource(
            id = StringResources.passcode_enter_error,
            attemptsCount,
            retryLimit,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp)
            .padding(top = 40.dp),
        color = Color(color),
        fontSize = 14.dp.dpToSp(),
        textAlign = TextAlign.Center,
        lineHeight = 21.dp.dpToSp(),
    )
}
