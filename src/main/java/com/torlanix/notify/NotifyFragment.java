/*
 * Shows the notification messages passed in through the arguments as a RecyclerView list. A
 * MultiTypeAdapter binds each NotifyMessage with NotifyMessageViewHolder. When a row is tapped, a
 * payment-callback TargetType is first turned into a TargetTypeCode. Two analytics calls are then
 * sent, and the message is resolved to an ActionCommand, which is executed. A FragmentSwitcher is
 * always forced into AddStack mode before it runs.
 */
package com.torlanix.notify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.views.TorlanixEmptyView;

import java.util.ArrayList;

import n2.CallbackCode;
import payment.PaymentCallbackType;

import app.bootstrap.StringRes;
import app.bootstrap.IdRes;
import app.bootstrap.LayoutResources;

import multitype.MultiTypeAdapter;
import ui.multitype.ItemClickListener;

import deeplink.DeepLinkRegistry;

import app.notify.NotifyMessageViewHolder;

import app.ui.ItemSpacingDecoration;

import el.DeepLinkResolverImpl;

import navigation.ActionCommand;

import navigation.FragmentSwitcher;

import analytics.AnalyticsTracker;

public class NotifyFragment extends RetrofitActionBarFragment{


    public ArrayList<NotifyMessage> notifyMessages;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public TorlanixEmptyView emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A null result is allowed here; it is handled by the empty-view check at the end of
        // onCreateView.
        notifyMessages = getArguments().getParcelableArrayList("com.torlanix.notify.bundle");

        View view = inflater.inflate(LayoutResources.notify_layout, null);

        emptyView = (TorlanixEmptyView) view.findViewById(IdRes.notify_empty_view);

        recyclerView = (RecyclerView) view.findViewById(IdRes.notify_recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new ItemSpacingDecoration());

        adapter = new MultiTypeAdapter();
        adapter.register(NotifyMessage.class, NotifyMessageViewHolder.class, LayoutResources.notify_list_item,
                new ItemClickListener() {
                    @Override
                    public void onClick(Object data, int position) {
                        NotifyMessage notifyMessage = (NotifyMessage) data;
                        boolean isPaidNotifyMessageType = false;
                        // A name match is checked first so that valueOf below is only called on a
                        // known constant. Without this check, an unknown TargetType would make
                        // valueOf throw IllegalArgumentException. A null TargetType never matches,
                        // so it is treated as not a payment type.
                        for (PaymentCallbackType t : PaymentCallbackType.values()) {
                            if (t.name().equals(notifyMessage.TargetType)) {
                                isPaidNotifyMessageType = true;
                                break;
                            }
                        }

                        if (isPaidNotifyMessageType) {
                            PaymentCallbackType paymentCallbackType = PaymentCallbackType.valueOf(notifyMessage.TargetType);
                            // The mapping is by position: the PaymentCallbackType with ordinal 2
                            // gives CallbackCode.values()[2]. Both enums must therefore keep their
                            // constants in the same order, and CallbackCode needs at least as many
                            // constants, or the array index goes out of range.
                            String targetTypeCode = CallbackCode.values()[paymentCallbackType.ordinal()].toString();
                            // This writes onto the message object held in the list, so the code is
                            // set before trackNotificationOpen reads it. Messages that are not
                            // payment types pass on whatever TargetTypeCode they already had.
                            notifyMessage.TargetTypeCode = targetTypeCode;
                        }

                        // The message content is sent as the event label under the push-click
                        // action.
                        AnalyticsTracker.getInstance()
                                .sendEvent(getString(StringRes.ga_category_gcm_msg),
                                        getString(StringRes.ga_push_click),
                                        notifyMessage.Content);

                        AnalyticsTracker.getInstance()
                                .trackNotificationOpen(notifyMessage.Title,
                                        notifyMessage.Content,
                                        "notification_center",
                                        notifyMessage.TargetTypeCode,
                                        notifyMessage.Cbd);

                        // The cast requires DeepLinkRegistry.resolver to be a
                        // DeepLinkResolverImpl; otherwise the tap throws ClassCastException.
                        ActionCommand notifyCommand =
                                ((DeepLinkResolverImpl) DeepLinkRegistry.resolver).getNotifyCommand(notifyMessage);
                        // When no command resolves, the tap only records analytics and navigates
                        // nowhere.
                        if (notifyCommand != null) {
                            if (notifyCommand instanceof FragmentSwitcher) {
                                FragmentSwitcher fragmentSwitcher = (FragmentSwitcher) notifyCommand;
                                // Whatever mode the resolver chose is overridden, so targets
                                // opened from this list always use AddStack.
                                fragmentSwitcher.mode = FragmentSwitcher.Mode.AddStack;
                                fragmentSwitcher.execute(getActivity());
                            } else {
                                notifyCommand.execute(getActivity());
                            }
                        }
                    }
                });
        // The adapter is attached before its items are assigned below.
        recyclerView.setAdapter(adapter);

        // Items are assigned only for a non-empty list. A null or empty list just shows the empty
        // view.
        if (notifyMessages != null && notifyMessages.size() > 0) {
            emptyView.setVisibility(View.GONE);
            adapter.items = notifyMessages;
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
