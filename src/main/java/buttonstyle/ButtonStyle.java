package buttonstyle;

import android.graphics.drawable.Drawable;

/** How a login screen button looks: its text and colour, background and icon (0: none). */
public interface ButtonStyle {
    int getTextColor();

    Drawable getBackground();

    String getText();

    int getIcon();
}
