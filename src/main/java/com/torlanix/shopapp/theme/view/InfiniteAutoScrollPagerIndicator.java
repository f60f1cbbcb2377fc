/*
 * Draws centred dots, one circle for each of count, with the dot at currentPosition in white and
 * the others in half-transparent white; with zero or one page nothing is drawn. Both public fields
 * are set from outside and only show on the next draw.
 */
package com.torlanix.shopapp.theme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per banner picture, centred; the dot of currentPosition is filled.
 */
public class InfiniteAutoScrollPagerIndicator extends View {

    public int count;
    public int currentPosition;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    public InfiniteAutoScrollPagerIndicator(Context context) {
        this(context, null);
    }

    public InfiniteAutoScrollPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            return;
        }
        // This is the total span of dots and gaps. With count 3 and density 2, radius 6 and gap 16
        // give 3*12 + 2*16 = 68 pixels, so x starts at the first dot's centre and each step moves
        // it 28 pixels.
        float width = count * radius * 2 + (count - 1) * gap;
        float x = (getWidth() - width) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPosition ? Color.WHITE : Color.argb(128, 255, 255, 255));
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
