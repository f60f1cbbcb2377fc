package actionbar;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** Puts a custom title or view into an activity's action bar. */
public class ActionBarHelper {

    /** The title is a single-line text view centred in the action bar. */
    public void setTitle(String title, AppCompatActivity activity) {
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setSingleLine(true);
        titleView.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
        setCustomView(titleView, activity, Gravity.CENTER);
    }

    /** On a screen's own toolbar the title is the toolbar's. */
    public void setTitle(String title, Toolbar toolbar) {
        toolbar.setTitle(title);
    }

    public void setCustomView(View view, AppCompatActivity activity, int gravity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_VERTICAL));
        }
    }

    public void setCustomViewMatchParent(View view, AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT));
        }
    }
}
