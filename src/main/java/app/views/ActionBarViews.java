package app.views;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** The parts of a custom action bar that a screen drives: its title and the action image. */
public final class ActionBarViews {

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView actionImg;

    public ActionBarViews(@NonNull TextView title, @NonNull ImageView actionImg) {
        this.title = title;
        this.actionImg = actionImg;
    }
}
