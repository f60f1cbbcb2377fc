/*
 * Sets up a change-password screen. onAttach keeps the activity and sets the window's soft input
 * mode. onCreateView sets the title and inflates the layout. onActivityCreated wires two password
 * inputs, a themed next button, the phone number label and a progress mask. Clicks on the button
 * and the mask go to listeners that are handed this fragment, and those listeners can call back
 * into the public showMessageDialog and hideProgressMask. The dialog uses the activity stored in
 * onAttach as its context.
 */
package com.torlanix.brivanor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.base.views.custom.CustomInputTextLayout;

import theme.ThemeManager;

import member.MemberManager;

import memberviews.NextButtonClickListener;
import memberviews.ProgressMaskClickListener;

public class MemberzonChangePasswordFragment extends RetrofitActionBarFragment {

    /**
     * Starting value of the soft input flags, before the modes are OR-ed in.
     */
    public static final int DEFAULT_FLAG = 0;
    public View progressMask;
    public CustomInputTextLayout origPasswordLayout;
    public CustomInputTextLayout newPasswordLayout;
    public Activity activity;

    /**
     * Shows an alert with the given message whose single OK button only dismisses it. The activity
     * set in onAttach must already be present.
     */
    public final void showMessageDialog(String message) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(StringRes2.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() returns the layout built in onCreateView, which has already run by this point.
        View root = this.getView();
        TextView tvPhone = root.findViewById(IdRes2.id_tv_phone);

        newPasswordLayout = root.findViewById(IdRes2.id_et_new_passwd);
        // Both inputs get password mode, a text watcher and a focus listener, in the same order.
        newPasswordLayout.setupPasswordInput();
        newPasswordLayout.setupTextWatcher();
        newPasswordLayout.setupFocusListener();

        origPasswordLayout = root.findViewById(IdRes2.id_et_orig_passwd);
        origPasswordLayout.setupPasswordInput();
        origPasswordLayout.setupTextWatcher();
        origPasswordLayout.setupFocusListener();

        Button mBtnNext = root.findViewById(IdRes2.id_btn_next);
        ThemeManager.getInstance().applyButtonTheme(mBtnNext);
        mBtnNext.setOnClickListener(new NextButtonClickListener(this));

        // The format string takes the country code first and the number second, both from the
        // member manager's phone info.
        tvPhone.setText(this.getString(StringRes2.phone_number_with_country_code_format,
                MemberManager.getInstance().getPhoneInfo().getCountryCode(),
                MemberManager.getInstance().getPhoneInfo().getNumber()));

        progressMask = root.findViewById(IdRes2.id_inc_progress_mask);
        View maskView = progressMask.findViewById(IdRes2.id_mask_view);
        // Taps on the mask view go to a listener that holds this fragment.
        maskView.setOnClickListener(new ProgressMaskClickListener(this));

        // Focus is taken from the new-password field and given to the original-password field, so
        // input starts in the original one.
        newPasswordLayout.editText.clearFocus();
        origPasswordLayout.editText.requestFocus();
    }

    public void hideProgressMask() {
        progressMask.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
        Window window = activity.getWindow();
        // Combines two modes: ask for the keyboard to be visible, and pan the window rather than
        // resize it so the focused field stays in view.
        int flag = DEFAULT_FLAG;
        flag |= WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
        flag |= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;

        window.setSoftInputMode(flag);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is set during view creation, before inflation.
        setActionBarTitle(StringRes2.brivanor_change_password_title);
        return inflater.inflate(LayoutResources.brivanor_change_password_layout, container, false);
    }
}
