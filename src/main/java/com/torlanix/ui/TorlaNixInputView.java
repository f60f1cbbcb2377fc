/*
 * A labelled input field made of a title, a MaskEditText and an error message, with a normal look
 * and an error look. Default backgrounds, icons, texts and colours are set first, and XML
 * attributes can override them. showError and resetToNormal switch between the two looks by
 * swapping the edit text's background, its trailing icon and its cancel listener, and by setting
 * isError. Most setters check that the child views were found before using them.
 */
package com.torlanix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.brivanor.ui.MaskEditText;

import analytics.tracking.TorlaNixInputTextWatcher;

import app.bootstrap.StringRes2;
import app.bootstrap.StyleableResources;
import app.bootstrap.DrawableRes2;
import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

/**
 * Custom torlanix input view.
 */
public class TorlaNixInputView extends LinearLayout {
    public MaskEditText inputView;
    public TextView errorView;
    public TextView titleView;

    public boolean isError = false;

    public int normalBackgroundRes;
    public int errorBackgroundRes;

    /**
     * 0 means no trailing icon: setCompoundDrawablesWithIntrinsicBounds draws nothing for a 0
     * resource id.
     */
    public int normalIconRes = 0;
    public int errorIconRes;

    public View.OnFocusChangeListener focusChangeListener;

    public TorlaNixInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The defaults are assigned before the attributes are read so they can serve as fallbacks
        // below. For example, with no errorIcon attribute, errorIconRes stays icon_common_clear.
        normalBackgroundRes = DrawableRes2.torlanix_input_selector;
        errorBackgroundRes = DrawableRes2.bg_torlanix_input_line_error;
        normalIconRes = 0;
        errorIconRes = DrawableRes2.icon_common_clear;

        final View root = LinearLayout.inflate(getContext(), LayoutResources.torlanix_input_layout, this);
        titleView = root.findViewById(IdRes2.torlanix_input_title);
        errorView = root.findViewById(IdRes2.torlanix_input_error);
        inputView = root.findViewById(IdRes2.torlanix_input_edittext);

        // Sets the text, colours and background used when no attributes are given. The attribute
        // block below can replace each of them.
        errorView.setText(getResources().getString(StringRes2.torlanix_input_view_error_msg));

        titleView.setTextColor(Color.parseColor("#666666"));
        errorView.setTextColor(Color.parseColor("#ff5533"));

        inputView.setBackgroundResource(normalBackgroundRes);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.TorlaNixInputView, 0, 0);
            String title = a.getString(StyleableResources.TorlaNixInputView_inputTitle);
            int iTextColor = a.getColor(StyleableResources.TorlaNixInputView_inputTextColor, Color.parseColor("#666666"));

            String error = a.getString(StyleableResources.TorlaNixInputView_errorMsg);
            int eTextColor = a.getColor(StyleableResources.TorlaNixInputView_errorMsgColor, Color.parseColor("#ff5533"));

            // A missing normalIcon attribute resets the icon to 0. The other three use the
            // defaults set above as their fallback.
            normalIconRes = a.getResourceId(StyleableResources.TorlaNixInputView_normalIcon, 0);
            errorIconRes = a.getResourceId(StyleableResources.TorlaNixInputView_errorIcon, errorIconRes);
            normalBackgroundRes = a.getResourceId(StyleableResources.TorlaNixInputView_normalBackground, normalBackgroundRes);
            errorBackgroundRes = a.getResourceId(StyleableResources.TorlaNixInputView_errorBackground, errorBackgroundRes);

            if (title != null) {
                titleView.setText(title);
            }

            titleView.setTextColor(iTextColor);

            if (error != null) {
                errorView.setText(error);
            }

            errorView.setTextColor(eTextColor);
            // The background is applied again because normalBackground may have just been
            // overridden. The TypedArray is recycled once all values are read.
            inputView.setBackgroundResource(normalBackgroundRes);
            a.recycle();
        }

        // Registered with this view after attributes are applied, so it is in place before any
        // text is entered.
        inputView.addTextChangedListener(new TorlaNixInputTextWatcher(this));
    }

    /**
     * Set to normal mode.
     */
    public void resetToNormal() {
        errorView.setVisibility(View.GONE);
        inputView.setBackgroundResource(normalBackgroundRes);
        // Restores normalIconRes, which may be 0, meaning no trailing icon.
        inputView.setCompoundDrawablesWithIntrinsicBounds(0, 0, normalIconRes, 0);
        inputView.setOnCancelClickListener(null);
        isError = false;
    }

    public final boolean hasInputView() {
        return this.inputView != null;
    }

    public final boolean hasTitleView() {
        return this.titleView != null;
    }

    /**
     * Show error message.
     */
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
        inputView.setBackgroundResource(errorBackgroundRes);
        inputView.setCompoundDrawablesWithIntrinsicBounds(0, 0, errorIconRes, 0);
        // Pairs with resetToNormal: in the error look the edit text gets a non-null cancel
        // listener, and returning to normal sets it back to null.
        inputView.setOnCancelClickListener(new MaskEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
            }
        });
        isError = true;
    }

    /**
     * Get error text view.
     *
     * @return text view
     */
    public TextView getErrorTextView() {
        return errorView;
    }

    /**
     * Get EditText.
     *
     * @return EditText
     */
    public MaskEditText getInputView() {
        return inputView;
    }

    /**
     * Get title text view.
     *
     * @return text view
     */
    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Only stores the resource; it appears the next time showError runs.
     */
    public void setErrorIcon(int icon) {
        this.errorIconRes = icon;
    }

    public void setErrorMsg(CharSequence str) {
        errorView.setText(str);
    }

    /**
     * Set hint.
     * @param str string
     */
    public void setHint(String str) {
        if (hasInputView()) {
            inputView.setHint(str);
        }
    }

    /**
     * Set icon.
     * @param res resource id
     */
    public void setIcon(int res) {
        normalIconRes = res;
        if (hasInputView()) {
            inputView.setCompoundDrawablesWithIntrinsicBounds(0, 0, normalIconRes, 0);
        }
    }

    /**
     * Set text.
     * @param str string
     */
    public void setText(String str) {
        if (hasInputView()) {
            inputView.setText(str);
        }
    }

    /**
     * Set text color.
     * @param color color value
     */
    public void setTextColor(int color) {
        if (hasInputView()) {
            inputView.setTextColor(color);
        }
    }

    /**
     * Set TextWatcher.
     * @param watcher object
     */
    public void setTextWatcher(TextWatcher watcher) {
        if (hasInputView()) {
            inputView.addTextChangedListener(watcher);
        }
    }

    /**
     * Set the title text.
     */
    public void setTitle(String str) {
        if (hasTitleView()) {
            titleView.setText(str);
        }
    }

    /**
     * Set the title text color.
     * @param color color value
     */
    public void setTitleColor(int color) {
        if (hasTitleView()) {
            titleView.setTextColor(color);
        }
    }

    /**
     * A String argument selects this overload over setErrorMsg(CharSequence), since String is the
     * more specific type. This one checks errorView for null; the CharSequence one does not.
     */
    public void setErrorMsg(String msg) {
        if (errorView != null) {
            errorView.setText(msg);
        }
    }

    /**
     * Same behaviour as setText(String). Java picks that overload for String arguments and this
     * one for other CharSequences such as a Spanned.
     */
    public void setText(CharSequence s) {
        if (hasInputView()) {
            inputView.setText(s);
        }
    }

    public void setTitle(CharSequence str) {
        if (hasTitleView()) {
            titleView.setText(str);
        }
    }
}
