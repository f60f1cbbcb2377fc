/*
 * Lets the user pick an employee at a location as their referee and binds to that person. onCreate
 * reads the location id from the arguments, and onCreateView inflates the layout and sets the
 * action bar title. Each onResume shows the progress bar and fetches the location's employee list
 * into a RefereeEmployeeAdapter. Tapping a row opens a confirmation dialog; confirming sends the
 * insert request and routes the returned code either to success (saving store and name, closing
 * the screen and opening home) or to one of the static dialogs. Both requests are kept in the
 * fragment's disposables.
 */
package com.torlanix.settings.referee;

import app.notification.NotificationHelper;

import api.ApiReturnCode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import app.text.PlainText;
import app.text.StyledText;

import com.torlanix.base.views.appcompat.RetrofitActionBarListFragment;
import com.torlanix.data.model.referee.RefereeEmployeeList;
import com.torlanix.data.model.referee.RefereeEmployeeListInfo;
import com.torlanix.data.model.referee.RefereeInsert;
import com.torlanix.retrofit.TorlaNixApiClient;

import config.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import com.torlanix.reward.ActionBarTitleHelper;
import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.RecommendType;
import app.bootstrap.StringRes2;

import rx.RxHelper;

import app.observer.ApiObserver;

import app.referee.BindingFailedListener;
import app.referee.ErrorDialogListener;
import app.referee.LoadFailedListener;
import app.referee.RefereeEmployeeAdapter;

import app.navigation2.AppInfo;
import app.navigation2.Navigator;

import appcontext.AppContextHolder;

import app.ui.setting.EmailNotifyPreferences;

public class RefereeEmployeeListFragment extends RetrofitActionBarListFragment
        implements AdapterView.OnItemClickListener {
    /**
     * Supplies the login flag sent with the insert request and the values logged for invalid ids.
     * After a successful binding it receives the store and the referee name.
     */
    public EmailNotifyPreferences refereePrefs;
    public RefereeEmployeeAdapter listAdapter;
    public int locationId;
    public ProgressBar progressBar;
    public RefereeInsert refereeInsert;
    /**
     * Starts empty and is replaced only when a load returns at least one employee. The dialog's
     * negative button rebuilds the adapter from this field.
     */
    public ArrayList<RefereeEmployeeListInfo> employees = new ArrayList<>();
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view exists only after onCreateView, so the fragment registers itself as
        // row-tap handler here.
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The location id is required before onResume builds its request. The location name is
        // read, but its value is discarded.
        locationId = bundle.getInt("com.torlanix.location.id");
        bundle.getString("com.torlanix.location.name");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.referee_specify, container,
                false);
        refereePrefs = new EmailNotifyPreferences(getContext());
        progressBar = (ProgressBar) view.findViewById(IdRes2.progressbar);
        String actionbarTitle = getActivity().getString(StringRes2.actionbar_title_specify_referee);
        AppConfig appConfig = AppConfig.INSTANCE;
        // A configured title that is non-blank after trimming replaces the default resource; a
        // title of only spaces keeps the default. When the configured title is used, it is used
        // untrimmed.
        if (appConfig.getRefereeTitle().trim().length() > 0) {
            actionbarTitle = appConfig.getRefereeTitle();
        }
        if (this.isAdded()) {
            ActionBarTitleHelper.setTitle(actionbarTitle, getActivity());
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The employee is taken from the adapter's own list at the tapped position. The id is
        // converted to long and then truncated to int, so an id beyond the int range would wrap
        // around.
        final int employeeId = (int) (long) listAdapter.employees.get(position).Id;
        final String employeeName = listAdapter.employees.get(position).FullName;
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(StringRes2.referee_notice_dialog_title));
        // The name followed by two nextline strings is styled and placed above the plain notice
        // text in one message.
        String BtName = employeeName + getString(StringRes2.nextline) + getString(StringRes2.nextline);
        String comment = getString(StringRes2.referee_notice_dialog_content_test);
        CharSequence span2 = new StyledText(new PlainText(BtName), 20, 1).getText();
        builder.setMessage(TextUtils.concat(span2, new SpannableString(comment)));
        builder.setPositiveButton(StringRes2.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The value from a new RecommendType is sent as the first argument of the insert
                // request.
                String deviceToken = new RecommendType().getValue();
                // log the stored referee state when the selected employee has no valid id
                if (getContext() != null && 0 >= employeeId) {
                    // Building the diagnostic log is itself guarded, so an exception there is
                    // logged by its message and the binding request still goes out.
                    try {
                        NotificationHelper.Companion.getInstance(getContext()).log(Arrays.asList(new String[]{
                                "RefereeEmployeeListFragment",
                                String.valueOf(locationId),
                                String.valueOf(employeeId),
                                "employeeName" + employeeName,
                                "hasNeedRefereeLogin in SP:" + refereePrefs.isNewRefereeLogin(),
                                "isBindRefereeMan in SP:" + refereePrefs.isNewRefereeBindMan(),
                                refereePrefs.preferences.getString("newrefereeStore", null)}));
                    }
                    catch (Exception e) {
                        NotificationHelper.Companion.getInstance(getContext()).log(Collections.singletonList(e.getMessage()));
                    }
                }
                RetrofitActionBarListFragment fragment = RefereeEmployeeListFragment.this;
                // The employee id is sent even when it failed the check above; the log is the only
                // extra step for such ids.
                Disposable response = TorlaNixApiClient.insertReferee(deviceToken, AppConfig.INSTANCE.getShopId(), locationId, employeeId, refereePrefs.isNewRefereeLogin()).subscribeWith(new ApiObserver() {
                    @Override
                    public void onError(Throwable e) {
                        // Any request error shows the binding-failed dialog with the system-busy
                        // text instead of a server message.
                        showBindingFailedDialog(RefereeEmployeeListFragment.this, getString(StringRes2.alert_system_busy));
                    }

                    @Override
                    public void onNext(Object data) {
                        RefereeInsert refereeInsert = (RefereeInsert) data;
                        progressBar.setVisibility(View.GONE);
                        RefereeEmployeeListFragment.this.refereeInsert = refereeInsert;
                        // A null response only hides the progress bar. API0001 means success,
                        // API0002 shows the binding-failed dialog, and API2002 leaves the screen
                        // without saving anything. API2001 and any unknown code show the error
                        // dialog with the server message.
                        if (refereeInsert != null) {
                            if (ApiReturnCode.API0001.toString().equals(refereeInsert.getReturnCode())) {
                                AppInfo.showToast(AppContextHolder.getInstance().getContext(), getText(StringRes2.referee_binding_succeed_title));
                                refereePrefs.setRefereeStore(refereeInsert.getDatum().LocationName);
                                // The name is saved only when present, so a previously stored name
                                // is kept if the response has none.
                                if (refereeInsert.getDatum().Name != null) {
                                    refereePrefs.setRefereeName(refereeInsert.getDatum().Name);
                                }
                                // after a successful binding, close this screen and reopen the main activity
                                getActivity().finish();
                                Navigator.openHome(getActivity());
                            } else if (ApiReturnCode.API0002.toString().equals(refereeInsert.getReturnCode())) {
                                showBindingFailedDialog(RefereeEmployeeListFragment.this, refereeInsert.getMessage());
                            } else if (ApiReturnCode.API2001.toString().equals(refereeInsert.getReturnCode())) {
                                showErrorDialog(RefereeEmployeeListFragment.this, refereeInsert.getMessage());
                            } else if (ApiReturnCode.API2002.toString().equals(refereeInsert.getReturnCode())) {
                                // Leaves like a success, but with no toast and no saved
                                // preferences.
                                getActivity().finish();
                                Navigator.openHome(getActivity());
                            } else {
                                showErrorDialog(RefereeEmployeeListFragment.this, refereeInsert.getMessage());
                            }
                        }

                    }
                });
                // Kept with the fragment's other subscriptions, just like the list request in
                // onResume.
                fragment.disposableHelper.disposables.add(response);
            }
        });
        // Besides closing the dialog, this button rebuilds the adapter from the last loaded
        // employees, which resets the list to that data.
        builder.setNegativeButton(StringRes2.referee_notice_dialog_reduce, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                listAdapter = new RefereeEmployeeAdapter(getActivity(),
                        employees);
                setListAdapter(listAdapter);

            }
        });
        // The dialog cannot be dismissed by back or outside taps, so the user must pick one of the
        // two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown on every resume and hidden only in onNext, so the list is reloaded each time the
        // screen returns.
        progressBar.setVisibility(View.VISIBLE);

        int shopId = AppConfig.INSTANCE.getShopId();
        int locationId = this.locationId;

        addDisposable((Disposable) RxHelper.applySchedulers(
                TorlaNixApiClient.INSTANCE.webApiService.getLocationEmployeeList(shopId, locationId))
                .subscribeWith(new ApiObserver() {

            @Override
            public void onNext(Object data) {
                RefereeEmployeeList refereeEmployeeList = (RefereeEmployeeList) data;
                progressBar.setVisibility(View.GONE);
                // On success with an empty employee list, the adapter is left unchanged, so
                // whatever list was shown before stays.
                if (ApiReturnCode.API0001.toString().equals(refereeEmployeeList.getReturnCode())) {
                    if (refereeEmployeeList.getDatum().EmployeeList.size() > 0) {
                        employees = refereeEmployeeList.getDatum().EmployeeList;
                        listAdapter = new RefereeEmployeeAdapter(getActivity(),
                                employees);
                        setListAdapter(listAdapter);
                    }
                } else {
                    // A non-success code shows the server message, and the OK action is handled by
                    // LoadFailedListener.
                    showDialog(refereeEmployeeList.getMessage());
                }
            }
        }));

    }
    /**
     * Static and given the fragment explicitly, so the API observers can call it. The OK button's
     * behaviour belongs to BindingFailedListener.
     */
    public static void showBindingFailedDialog(RefereeEmployeeListFragment fragment, String message) {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
                fragment.getActivity());
        builder.setTitle(StringRes2.referee_binding_failed_title);
        builder.setMessage(message);
        builder.setPositiveButton(StringRes2.ok, new BindingFailedListener(fragment));
        builder.setCancelable(false);
        builder.show();
    }
    /**
     * Same dialog shape as the binding-failed one, but with a different title and
     * ErrorDialogListener handling OK.
     */
    public static void showErrorDialog(RefereeEmployeeListFragment fragment, String message) {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
                fragment.getActivity());
        builder.setTitle(StringRes2.referee_dialog_title);
        builder.setMessage(message);
        builder.setPositiveButton(StringRes2.ok, new ErrorDialogListener(fragment));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Used only for a failed employee-list load. It has no title, and LoadFailedListener receives
     * this fragment.
     */
    private void showDialog(String message) {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        builder.setMessage(message);
        builder.setPositiveButton(StringRes2.ok, new LoadFailedListener(this));
        builder.setCancelable(false);
        builder.show();
    }

}
