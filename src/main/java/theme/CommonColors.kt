package theme

import androidx.compose.ui.graphics.Color

/** Colours the Compose screens share. */
object CommonColors {
    /** The background of a bar over a picture: clear, so the picture shows through. */
    val fallback: Color = Color.Transparent
}
