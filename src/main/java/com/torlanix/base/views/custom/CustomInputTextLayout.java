/*
 * Builds a vertical pair of views in code: a single-line EditText and, under it, a small error
 * TextView that starts hidden. showError and clearError switch that line on and off.
 * setupTextWatcher and setupFocusListener are opt-in, so a caller must call them after
 * construction to get the clear-on-edit and the empty check when focus leaves. getText reads the
 * field as a non-null String for the focus check and for callers.
 */
package com.torlanix.base.views.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text field with an error line under it. The error clears as soon as the text changes, and an
 * empty field is marked when the focus leaves it.
 */
public class CustomInputTextLayout extends LinearLayout {

    public EditText editText;
    public TextView errorText;

    public CustomInputTextLayout(Context context) {
        // Passes null attributes, so both constructors build the same children.
        this(context, null);
    }

    public CustomInputTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        errorText = new TextView(context);
        errorText.setTextColor(Color.parseColor("#ff5353"));
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // GONE rather than INVISIBLE, so the hidden error line takes no height and the layout is
        // only the field until an error is shown.
        errorText.setVisibility(GONE);
        addView(errorText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Hides what is typed. */
    public void setupPasswordInput() {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setupTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the text, so a shown error goes away on the first
                // edit.
                clearError();
            }
        });
    }

    public void setupFocusListener() {
        // Replaces any focus listener set earlier on the inner field, since a view keeps only one.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only losing focus with zero characters marks the field; spaces count as text, so
                // a field holding "  " passes.
                if (!hasFocus && getText().isEmpty()) {
                    showError(getContext().getString(com.torlanix.R.string.change_password_empty_error));
                }
            }
        });
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public String getText() {
        // Maps a null Editable to an empty string, so callers such as the focus check can call
        // isEmpty without a null test.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void showError(CharSequence message) {
        errorText.setText(message);
        errorText.setVisibility(VISIBLE);
    }

    public void clearError() {
        // Only hides the line; the old message stays set until the next showError replaces it.
        errorText.setVisibility(GONE);
    }
}
