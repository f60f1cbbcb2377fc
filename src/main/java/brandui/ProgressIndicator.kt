package brandui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import loading.LoadState

/** A spinner in the middle of the screen while [loadState] is loading. */
@Composable
fun ProgressIndicator(loadState: State<LoadState>) {
    if (loadState.value == LoadState.Loading) {
        CircularProgressIndicator(modifier = Modifier.fillMaxSize().wrapContentSize())
    }
}
