/*
 * Lays out the code entry page as one padded column: heading, destination number, code field, its
 * error line, next-step button and the no-code section. The two nullable states fall back to
 * defaults, and only they carry input and callbacks, so the screen itself keeps no state.
 * NoReceiveSection shows exactly one hint or action, picked by a fixed order of checks.
 */
package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.InvalidType
import app.wallet.ui.NoReceiveSMSSectionState as NoReceiveSmsState

/**
 * The code entry page: where the code went, the code field with its error, the next-step button,
 * and the "no code received" section with its countdowns and resend. timer is the wait, in
 * seconds, before a new code may be asked for; it shows until the countdown starts.
 */
@Composable
fun VerifyScreen(
    primaryColor: Int,
    minorColor: Int,
    phone: String,
    timer: Int,
    verifyCodeState: VerifyCodeFieldState?,
    noReceiveCodeState: NoReceiveSmsState?,
) {
    // A missing state is replaced by a fresh default, so the page can draw before a state exists.
    val field = verifyCodeState ?: VerifyCodeFieldState()
    val noCode = noReceiveCodeState ?: NoReceiveSmsState()
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        Text(
            text = stringResource(StringResources.key_in_verification_code),
            modifier = Modifier.padding(top = 24.dp),
            color = colorResource(ColorRes.black_900),
            fontSize = 20.dp.dpToSp(),
        )
        Row(modifier = Modifier.padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            MobileIconLambda()
            Text(
                text = stringResource(StringResources.cell_phone_number) + " " + phone,
                modifier = Modifier.padding(start = 8.dp),
                color = colorResource(ColorRes.black_700),
                fontSize = 14.dp.dpToSp(),
            )
        }
        // The text and its changes live in the field state, so the caller owns the code. The error
        // outline is on exactly when errorCodeMessageType is set.
        OutlinedTextField(
            value = field.verifyCode,
            onValueChange = field.onVerifyCodeChange,
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
            label = { Text(stringResource(StringResources.verification_code)) },
            singleLine = true,
            isError = field.errorCodeMessageType != null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        )
        // The when has no else branch, so a new InvalidType value will not compile until a message
        // is added here.
        field.errorCodeMessageType?.let { type ->
            Text(
                text = stringResource(
                    when (type) {
                        InvalidType.Invalid -> StringResources.verify_code_invalid
                        InvalidType.Incorrect -> StringResources.verify_code_incorrect
                    }
                ),
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(ColorRes.red_500),
                fontSize = 12.dp.dpToSp(),
            )
        }
        // The button is clickable Text. The top padding comes before the background, so the gap
        // stays uncoloured. The vertical padding comes after the clickable, so the whole coloured
        // bar takes taps. Taps do nothing while the code is empty.
        Text(
            text = stringResource(StringResources.next_step),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .background(Color(primaryColor), RoundedCornerShape(4.dp))
                .clickable(enabled = field.verifyCode.isNotEmpty(), onClick = field.verify)
                .padding(vertical = 12.dp),
            color = Color(minorColor),
            fontSize = 16.dp.dpToSp(),
            textAlign = TextAlign.Center,
        )
        // The no-code section gets the screen's timer as its fallback countdown.
        NoReceiveSection(primaryColor, timer, noCode)
    }
}

/**
 * Order matters: the first true check wins, so a running countdown hides everything else.
 */
@Composable
private fun NoReceiveSection(primaryColor: Int, timer: Int, state: NoReceiveSmsState) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // With no countdown from the state, the timer stands in. For example, null and 60 give
        // "60", and the countdown hint shows. The timer text is never empty, so only an empty
        // countdown from the state moves on to the next checks.
        val initCountdown = state.initCountdown ?: timer.toString()
        if (initCountdown.isNotEmpty()) {
            Hint(stringResource(StringResources.no_receive_sms_countdown_timer, initCountdown))
        } else if (!state.isNoReceiveSMSClicked) {
            // Before the member taps "no code received", only that link shows. After the tap,
            // restricted wins over any resend countdown, and the resend link shows once that
            // countdown is null or empty.
            Action(stringResource(StringResources.no_receive_sms), primaryColor, state.onNoReceiveSMSClick)
        } else if (state.restricted) {
            Hint(stringResource(StringResources.verify_code_restricted))
        } else if (!state.resendCountdown.isNullOrEmpty()) {
            Hint(stringResource(StringResources.resend_countdown_timer, state.resendCountdown))
        } else {
            Action(stringResource(StringResources.resend_verify_code), primaryColor, state.resendVerification)
        }
    }
}

/**
 * Plain grey note with no click handling.
 */
@Composable
private fun Hint(text: String) {
    Text(text = text, color = colorResource(ColorRes.black_600), fontSize = 13.dp.dpToSp())
}

/**
 * The only tappable row: text in the given colour that runs onClick.
 */
@Composable
private fun Action(text: String, color: Int, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.clickable(onClick = onClick),
        color = Color(color),
        fontSize = 13.dp.dpToSp(),
    )
}
