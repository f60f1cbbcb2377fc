/*
 * An EditText that can show a phone number with some digits replaced by asterisks while keeping
 * the unmasked value in realText. setText stores the given text as realText and, when masking is
 * on, shows a masked copy. The settingText flag lets onTextChanged tell that update apart from
 * user edits, and user edits replace realText only after the field has gained focus once. The view
 * is its own text watcher and focus listener, passes focus changes on to externalFocusListener,
 * and reports taps on the right-hand drawable to cancelClickListener.
 */
package com.torlanix.brivanor.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import config.AppConfig;

import java.util.Objects;

/**
 * mask prevents the user from reading the sensitive information
 */
public class MaskEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    /**
     * Unmasked value returned by getRealText, set on every setText call and, after the first
     * focus, on each user edit.
     */
    public CharSequence realText;
    /**
     * True only while setText runs, so the watcher callback ignores the masked text being written.
     */
    private boolean settingText;
    public boolean isMask = false;
    public boolean hasFocused = false;
    public OnCancelClickListener cancelClickListener;
    public View.OnFocusChangeListener externalFocusListener;

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addTextChangedListener(this);
        // Calls the superclass directly because this class's own setOnFocusChangeListener drops
        // whatever listener it is given.
        super.setOnFocusChangeListener(this);
    }

    public void setOnCancelClickListener(OnCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // this view keeps its own focus listener; callers use externalFocusListener
        try {
            throw new Exception("should not use this");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only affects later setText calls; text already on screen is not masked or unmasked again.
     */
    public void setIsMask(boolean isMask) {
        this.isMask = isMask;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        realText = text;
        settingText = true;
        if (isMask && text != null) {
            StringBuilder buffer = new StringBuilder(text);
            // Masking applies only to text that contains both a plus sign and a space, and the
            // part after the first space is treated as the number.
            if (buffer.toString().contains("+") && buffer.toString().contains(" ")) {
                int position = buffer.toString().indexOf(" ") + 1;
                CharSequence phone = text.subSequence(position, text.length());

                try {
                    // For "+86 13812345678" the number has 11 characters, so the four after its
                    // first four become asterisks: "+86 1381****5678". For "+1 1234567" the number
                    // has 7 characters, so the last three become "***": "+1 1234***".
                    if (phone.length() > 7) {
                        buffer.replace(position + 4, position + 7 + 1, "****");
                    } else if (phone.length() <= 7) {
                        int endIndex = text.length();
                        int startIndex = endIndex - 3;
                        buffer.replace(startIndex, endIndex, "***");
                    }
                } catch (Exception ex) {
                    ex.toString();
                    Objects.requireNonNull(AppConfig.AppSettingsInstance);
                    super.setText(buffer.toString(), type);
                }

            }
            super.setText(buffer.toString(), type);
        } else {
            super.setText(text, type);
        }
        settingText = false;

    }


    public CharSequence getRealText() {
        return realText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The masked text passed to super.setText never replaces realText; typed edits do after
        // the first focus.
        if (hasFocused && !settingText) {
            realText = s;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Runs on both focus gain and focus loss; only a gain sets hasFocused, and the external
     * listener receives both.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            hasFocused = true;
        }
        if (externalFocusListener != null) {
            externalFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right-hand compound drawable. A release at or right of getWidth() minus
        // its width counts as a cancel tap, and normal touch handling still runs.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            if (event.getX() >= (getWidth() - getCompoundDrawables()[2].getBounds().width())) {
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnCancelClickListener {
        public void onCancelClick();
    }

}
