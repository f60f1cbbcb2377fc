/*
 * A TextView whose links are TextLinkSpans, which show a grey background while pressed and, on
 * click, post a FanpageTextLinkClickEvent with the link's URL on the default EventBus.
 * LinkTouchMovementMethod maps each touch to a text offset, tracks pressed spans and clicks on
 * release. It also sets linkClicked on the view, so onTouchEvent can report whether the touch hit
 * a link. With interceptLinkTouch on, touches outside links are reported as unhandled and can
 * reach parent views.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;

import g7.TextLinkClickHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LinkEnabledTextView extends TextView {

    public interface OnTextLinkClickListener {
    }

    public ArrayList<TextLinkInfo> linkSpans;
    public OnTextLinkClickListener linkClickListener;
    /**
     * Reset at the start of each touch and set by LinkTouchMovementMethod when the touch lands on
     * a link.
     */
    public boolean linkClicked;
    public boolean interceptLinkTouch = true;

    public LinkEnabledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean retValue;
        // Cleared before super runs, because the movement method called from super may set it for
        // this event.
        linkClicked = false;
        retValue = super.onTouchEvent(event);
        if(interceptLinkTouch){ 
             return linkClicked;
        }
        return retValue;
    }

    @Override
    public boolean hasFocusable() {
        // Always false, so the view never reports focusable content.
        return false;
    }

    public void setOnTextLinkClickListener(OnTextLinkClickListener linkClickListener){
        this.linkClickListener = linkClickListener;
    }

    public class TextLinkInfo {
        public TextLinkSpan span;
        @SuppressWarnings("unused")
        public CharSequence text;
        @SuppressWarnings("unused")
        public int start;
        @SuppressWarnings("unused")
        public int end;
    }

    public class TextLinkSpan extends ClickableSpan {
        public String url;
        public boolean underline = false;
        /**
         * Set true on ACTION_DOWN over the span and back to false on release or cancel;
         * updateDrawState reads it to pick the background.
         */
        public boolean pressed = false;
        /**
         * The last paint passed to updateDrawState, which the movement method reuses to redraw
         * after changing pressed.
         */
        public TextPaint paint;

        public TextLinkSpan(String url, boolean underline) {
            this.url = url;
            this.underline = underline;
        }

        @Override
        public void onClick(View widget) {
            // A listener that is a TextLinkClickHandler must be set before a click, or this line
            // throws; the listener is only checked, and the click goes out as the posted event.
            Objects.requireNonNull((TextLinkClickHandler) linkClickListener);
            de.greenrobot.event.EventBus.getDefault().post(new FanpageTextLinkClickEvent(url));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            this.paint = ds;
            ds.setColor(ds.linkColor);
            if (pressed) {
                // Pressed spans get a light grey background; otherwise the background is cleared.
                paint.bgColor = Color.rgb(218, 218, 218);
            } else {
                paint.bgColor = Color.TRANSPARENT;
            }
            ds.setUnderlineText(underline);
        }
    }

    public static class LinkTouchMovementMethod extends LinkMovementMethod {

        /**
         * Static, so it is shared by every widget using this method. Entries are removed on
         * ACTION_UP and ACTION_CANCEL.
         */
        public static List<TextLinkSpan> pressedSpans = new ArrayList<>();
        public static LinkTouchMovementMethod sharedInstance;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_DOWN:
                    // On release, every previously pressed span is reset first, and then the span
                    // under the finger, if any, is clicked.
                    if (action == MotionEvent.ACTION_UP) {
                        for (TextLinkSpan span : pressedSpans) {
                            span.pressed = false;
                            span.updateDrawState(span.paint);
                        }
                        pressedSpans.clear();
                        widget.invalidate();
                    }
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Converts the touch from view coordinates into layout coordinates by removing
                    // padding and adding scroll, so the offset lookup matches the text position.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // If several spans overlap at the offset, only the first is used.
                    TextLinkSpan[] spans = buffer.getSpans(off, off, TextLinkSpan.class);

                    if (spans.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            spans[0].pressed = false;
                            spans[0].updateDrawState(spans[0].paint);
                            widget.invalidate();
                            spans[0].onClick(widget);
                        } else if (action == MotionEvent.ACTION_DOWN) {
                            spans[0].pressed = true;
                            spans[0].updateDrawState(spans[0].paint);
                            widget.invalidate();
                            pressedSpans.add(spans[0]);
                        }
                        // Marks the hit for LinkEnabledTextView.onTouchEvent; returning true
                        // consumes the event.
                        if(widget instanceof LinkEnabledTextView){
                            ((LinkEnabledTextView)widget).linkClicked = true;
                        }
                        return true;
                    } else {
                        // Outside a link the event goes to plain text touch handling, such as
                        // scrolling, but is still reported as unhandled.
                        Touch.onTouchEvent(widget, buffer, event);
                        return false;
                    }
                case MotionEvent.ACTION_CANCEL:
                    for (TextLinkSpan span : pressedSpans) {
                        span.pressed = false;
                        span.updateDrawState(span.paint);
                        widget.invalidate();
                    }
                    pressedSpans.clear();
                // Cancel falls through to the default case after clearing the pressed spans, so it
                // is also passed to Touch.
                default:
                    return Touch.onTouchEvent(widget, buffer, event);
            }
        }

    }

}
