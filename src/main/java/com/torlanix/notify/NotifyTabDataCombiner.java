/*
 * Acts as an RxJava BiFunction, so it gets the shop introduction and the front-end list together
 * and turns them into two tabs in fixed order: messages first, announcement second. Each tab's
 * fragment receives its data only through its arguments Bundle. The host fragment is used only to
 * read the tab titles.
 */
package com.torlanix.notify;

import android.os.Bundle;
import android.text.Html;

import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.frontend.FrontendListReturnCode;
import com.torlanix.data.model.shopinfo.ShopIntroduction;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.BiFunction;
import notify.tab.TabPagerAdapter;

/**
 * Builds the notification centre's tabs from its two answers: the shop's messages (its front-end
 * contents, each opening its page) and the shop's announcement (the shop introduction's summary).
 */
public class NotifyTabDataCombiner
        implements BiFunction<ShopIntroduction, FrontendListReturnCode, List<TabPagerAdapter.Tab>> {
    /**
     * Used only for its string resources, so it must be attached when apply runs, or getString
     * throws.
     */
    public final NotifyTabFragment fragment;

    public NotifyTabDataCombiner(NotifyTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<TabPagerAdapter.Tab> apply(ShopIntroduction introduction, FrontendListReturnCode frontends) {
        ArrayList<NotifyMessage> messages = new ArrayList<>();
        // A null list still yields a messages tab, with an empty list.
        if (frontends.getData() != null) {
            for (FrontendListReturnCode.Frontend frontend : frontends.getData()) {
                NotifyMessage message = new NotifyMessage();
                // TypeDef fills both Type and TargetType, and the page URL is carried in
                // CustomField1.
                message.Type = frontend.TypeDef;
                message.Title = frontend.Title;
                message.TargetType = frontend.TypeDef;
                message.CustomField1 = frontend.Url;
                message.DateTime = frontend.DateTime;
                messages.add(message);
            }
        }
        Bundle messageArgs = new Bundle();
        messageArgs.putParcelableArrayList("com.torlanix.notify.bundle", messages);
        NotifyFragment messageFragment = new NotifyFragment();
        messageFragment.setArguments(messageArgs);

        String announcement = null;
        // A missing link anywhere in this chain leaves the announcement null, and a null string is
        // still stored under the key.
        if (introduction.getData() != null && introduction.getData().ShopIntroduce != null
                && introduction.getData().ShopIntroduce.getShopSummary() != null) {
            // FROM_HTML_MODE_COMPACT drops the markup, and trim removes the leading and trailing
            // line breaks that block tags leave behind.
            announcement = Html.fromHtml(introduction.getData().ShopIntroduce.getShopSummary(),
                    Html.FROM_HTML_MODE_COMPACT).toString().trim();
        }
        Bundle announceArgs = new Bundle();
        announceArgs.putString("com.torlanix.notify.announce.bundle", announcement);
        NotifyAnnounceFragment announceFragment = new NotifyAnnounceFragment();
        announceFragment.setArguments(announceArgs);

        List<TabPagerAdapter.Tab> tabs = new ArrayList<>();
        // The insertion order sets the tab positions: messages at index 0, announcement at index
        // 1.
        tabs.add(new TabPagerAdapter.Tab(fragment.getString(com.torlanix.R.string.notify_tab_messages), NotifyType.NormalMessage, messageFragment));
        tabs.add(new TabPagerAdapter.Tab(fragment.getString(com.torlanix.R.string.notify_tab_announcement), NotifyType.MemberMessage, announceFragment));
        return tabs;
    }
}
