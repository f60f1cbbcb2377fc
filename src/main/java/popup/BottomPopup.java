package popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** A popup that shows its content along the bottom of the screen, across its whole width. */
public class BottomPopup extends Dialog {

    public BottomPopup(Context context, View content) {
        super(context);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
