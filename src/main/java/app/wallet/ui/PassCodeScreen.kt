package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** Number of digits in a wallet passcode. */
const val PASSCODE_LENGTH = 6

private val keypadRows: List<List<KeypadKey?>> = listOf(
    listOf(KeypadKey.Digit(1), KeypadKey.Digit(2), KeypadKey.Digit(3)),
    listOf(KeypadKey.Digit(4), KeypadKey.Digit(5), KeypadKey.Digit(6)),
    listOf(KeypadKey.Digit(7), KeypadKey.Digit(8), KeypadKey.Digit(9)),
    listOf(null, KeypadKey.Digit(0), KeypadKey.DeleteKey),
)

/**
 * A passcode page: the title, one mark per digit (filledCount of them lit), an optional error and
 * the forgot-passcode and biometrics entries, then a number pad.
 */
@Composable
fun PassCodeScreen(
    title: String,
    primaryColor: Int,
    secondaryColor: Int,
    filledCount: Int,
    onAppendDigit: (String) -> Unit,
    onRemoveLast: () -> Unit,
    errorContent: (@Composable () -> Unit)? = null,
    editProps: PasscodeEntryState = PasscodeEntryState(),
) {
    val textColor = Color(secondaryColor)
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(top = 48.dp, start = 24.dp, end = 24.dp),
            color = textColor,
            fontSize = 18.dp.dpToSp(),
            textAlign = TextAlign.Center,
        )
        val marks = WalletIconItem(filledCount, secondaryColor)
        LazyRow(
            modifier = Modifier.padding(top = 32.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // A mark per digit; the ones not entered yet are dimmed.
            items(PASSCODE_LENGTH) { index -> with(marks) { invoke(index) } }
        }
        errorContent?.invoke()
        if (editProps.hasForgetEntry) {
            EntryText(stringResource(StringResources.passcode_enter_forget_entry), secondaryColor, editProps.onForgetClick)
        }
        if (editProps.hasBiometricsEntry) {
            EntryText(stringResource(StringResources.passcode_enter_biometrics_entry), secondaryColor, editProps.onBiometricsClick)
        }
        Spacer(modifier = Modifier.weight(1f))
        keypadRows.forEach { row ->
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                row.forEach { key ->
                    Box(
                        modifier = Modifier.weight(1f).height(64.dp).let {
                            when (key) {
                                is KeypadKey.Digit -> it.clickable(onClick = ForwardStringLambda(onAppendDigit, key))
                                KeypadKey.DeleteKey -> it.clickable(onClick = onRemoveLast)
                                else -> it
                            }
                        },
                        contentAlignment = Alignment.Center,
                    ) {
                        when (key) {
                            is KeypadKey.Digit -> Text(text = key.value.toString(), color = textColor, fontSize = 24.dp.dpToSp())
                            KeypadKey.DeleteKey -> Image(
                                painter = painterResource(DrawableRes2.icon_backspace),
                                contentDescription = "",
                                colorFilter = ColorFilter.tint(textColor),
                            )
                            else -> Unit
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
private fun EntryText(text: String, color: Int, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.padding(top = 24.dp).clickable(onClick = onClick),
        color = Color(color),
        fontSize = 14.dp.dpToSp(),
    )
}
