package y4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import theme.ThemeManager;

/**
 * A round count badge drawn over the top-right corner of the view it is bound to. A count of 0
 * shows nothing; counts over 99 show "99+".
 */
public class BadgeView extends View {

    /** Text size in px. Call updateTextBounds after changing it. */
    public float textSize;
    public boolean showShadow = true;

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private float offset;
    private int badgeNumber;
    private String text = "";

    public BadgeView(Context context) {
        super(context);
        textSize = 11 * context.getResources().getDisplayMetrics().scaledDensity;
        badgePaint.setColor(ThemeManager.getInstance().getBadgeBackgroundColor(Color.parseColor("#FF5353")));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
        updateTextBounds();
    }

    /** Lays the badge over target, which must be a ViewGroup to hold it. */
    public void bindTarget(View target) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target instanceof ViewGroup) {
            ((ViewGroup) target).addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void updateTextBounds() {
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
    }

    /** Moves the badge in from the corner; isDp says the offset is in dp rather than px. */
    public void setOffset(float offset, boolean isDp) {
        this.offset = isDp ? offset * getResources().getDisplayMetrics().density : offset;
        invalidate();
    }

    public void setBadgeNumber(int number) {
        badgeNumber = Math.max(number, 0);
        text = badgeNumber == 0 ? "" : badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        updateTextBounds();
        invalidate();
    }

    /** Shows a short text (such as "N" for new) in place of a count; an empty text hides the badge. */
    public void setBadgeText(String badgeText) {
        text = badgeText == null ? "" : badgeText;
        badgeNumber = text.isEmpty() ? 0 : 1;
        updateTextBounds();
        invalidate();
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber == 0) {
            return;
        }
        float padding = textSize / 3;
        float radius = Math.max(textBounds.width(), textBounds.height()) / 2f + padding;
        float cx = getWidth() - offset - radius;
        float cy = offset + radius;
        if (showShadow) {
            badgePaint.setShadowLayer(radius / 4, 0, radius / 8, 0x55000000);
        } else {
            badgePaint.clearShadowLayer();
        }
        canvas.drawCircle(cx, cy, radius, badgePaint);
        canvas.drawText(text, cx, cy - textBounds.exactCenterY(), textPaint);
    }
}
