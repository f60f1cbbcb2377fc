/*
 * Draws a centred column with an image, a bold title and, when one is given, a subtitle, all taken
 * from resource ids, and sets a test tag on the column so UI tests can find it.
 */
package emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A picture with a title and an optional subtitle, for a screen with nothing to show. */
@Composable
fun EmptyStateView(
    modifier: Modifier,
    image: Int,
    title: Int,
    subtitle: Int?,
    tag: String,
) {
    Column(modifier = modifier.testTag(tag), horizontalAlignment = Alignment.CenterHorizontally) {
        // A null contentDescription marks the picture as decorative, so accessibility services
        // skip it.
        Image(painter = painterResource(image), contentDescription = null)
        Text(
            text = stringResource(title),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp)
        )
        // With a null subtitle the second Text is not composed at all, so the column ends at the
        // title with no empty 8 dp gap.
        if (subtitle != null) {
            Text(text = stringResource(subtitle), textAlign = TextAlign.Center, modifier = Modifier.padding(top = 8.dp))
        }
    }
}
