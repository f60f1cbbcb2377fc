package r4;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import res.R;

/**
 * Placeholder shown where a list has nothing to show: an image, a title, a message and an
 * optional button tinted with the subclass's style color.
 */
public abstract class BaseEmptyView extends LinearLayout {

    public final ImageView emptyImage;
    public final TextView titleView;
    public final TextView messageView;
    public final Button emptyBtn;

    public BaseEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        emptyImage = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        emptyBtn = new Button(context);
        emptyBtn.setTextColor(getGlobalStyleColor());

        addView(emptyImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(emptyBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        reset();
    }

    /** Color of the button text; each app skin supplies its own. */
    public abstract int getGlobalStyleColor();

    /** Back to the plain state: no image, texts or button. */
    public void reset() {
        emptyImage.setImageDrawable(null);
        emptyImage.setVisibility(GONE);
        titleView.setText(null);
        titleView.setVisibility(GONE);
        messageView.setText(null);
        messageView.setVisibility(GONE);
        hideEmptyBtn();
    }

    public void setEmptyImage(int drawableRes) {
        emptyImage.setImageResource(drawableRes);
        emptyImage.setVisibility(VISIBLE);
    }

    public void setTitle(int stringRes) {
        titleView.setText(stringRes);
        titleView.setVisibility(VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.isEmpty() ? GONE : VISIBLE);
    }

    /** An error replaces the message; the image and title stay. */
    public void setErrorString(String error) {
        setMessage(error);
    }

    public void setOnEmptyBtnClickListener(View.OnClickListener listener) {
        emptyBtn.setOnClickListener(listener);
        emptyBtn.setVisibility(VISIBLE);
    }

    public void hideEmptyBtn() {
        emptyBtn.setVisibility(GONE);
    }

    /** The plain look: a dark title over a smaller grey message, the button in the style color. */
    public void applyDefaultStyle() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_800));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_600));
        emptyBtn.setTextColor(getGlobalStyleColor());
    }

    /** Puts the content at the top, the given dp below this view's top edge. */
    public void setMarginTopWithGravityTop(int marginTopDp) {
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginTopDp,
                getResources().getDisplayMetrics());
        setPadding(getPaddingLeft(), px, getPaddingRight(), getPaddingBottom());
    }
}
