/*
 * Fills one dashboard card in a multi-type list. The constructor resolves every child view once,
 * builds the binding, sets the fixed labels and wires the navigation clicks that never change.
 * Each later bind call redraws the card from a BrivaNorState item in four independent sections:
 * the trades summary, the shipping counts, the new-message badge read from shared preferences, and
 * the spend-for-gift banner. For the summary, bind builds the detail rows and channel rows that a
 * tap later hands to the consume record screen, then delegates the header drawing to
 * showTradesSummary. The binding and context fields set in the constructor are shared by every
 * later call, so bind and the helpers rely on construction having completed.
 */
package membercard;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import multitype.MultiTypeViewHolder;

import analytics.AnalyticsTracker;

import com.torlanix.base.router.args.MyTradesOrderArgs;
import com.torlanix.base.router.args.WebActivityArgs;
import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.TradesInfo;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.brivanor.VipMemberChannelList;
import com.torlanix.data.model.brivanor.VipMemberData;
import com.torlanix.brivanor.ChannelType;
import com.torlanix.brivanor.MemberStatus;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import config.AppConfig;

import app.navigation2.Navigator;

import app.bootstrap.AppContext;
import core.R;

import app.brivanor.BrivaNorState;

import app.views.OrderDashboardBinding;
import app.views.OrderStatusItemBinding;

import date.DateFormatter;
import date.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.TimeZone;

import app.brivanor.viewmodel.MemberRegistrationRules;

import routing.RouteFacade;

import price.PriceFormatBuilder;
import price.PriceFormatHelper;

import router.AppRouter;

import theme.ThemeManager;

import app.ui.tradesorder.ScopeProvider;

/**
 * Member zone dashboard container.
 */
public class BrivaNorDashboardViewHolder extends MultiTypeViewHolder {

    /**
     * Assigned only near the end of the constructor, after every required child view was found, so
     * later methods use its views without null checks; it is public so tests can reach the views.
     */
    @VisibleForTesting
    public OrderDashboardBinding binding;

    /**
     * Taken from the root view and read by bind, the helpers and every click listener for string,
     * color, shared preference and navigation lookups.
     */
    public Context context;

    /**
     * Builds the view binding by hand, with one lookup per required child ID in a fixed nesting.
     * Any missing view ends in a NullPointerException that names it, so a layout change must keep
     * every ID looked up below and the view types they are cast to.
     */
    public BrivaNorDashboardViewHolder(View rootView) {
        super(rootView);
        // Holds the ID of the lookup being tried. Because it is reassigned just before each
        // lookup, it still names the failing ID when a null result drops control out of the
        // nesting to the throw at the end.
        int id;
        View rootStatusDelivery;
        id = R.id.brivanor_dashboard_cytero;
        // Each lookup runs only when the one before it succeeded, so the first null result skips
        // all the remaining lookups and goes straight to the error at the end.
        Group l_cyteroGroup = (Group) ViewBindings.findChildViewById(rootView, id);
        if (l_cyteroGroup != null) {
            id = R.id.brivanor_dashboard_cytero_icon;
            IconTextView brivanorDashboardCyteroIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (brivanorDashboardCyteroIcon != null) {
                id = R.id.brivanor_dashboard_cytero_text;
                TextView brivanorDashboardCyteroText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (brivanorDashboardCyteroText != null) {
                    id = R.id.brivanor_dashboard_evoucher;
                    Group l_evoucherGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                    if (l_evoucherGroup != null) {
                        id = R.id.brivanor_dashboard_evoucher_icon;
                        IconTextView brivanorDashboardEvoucherIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
                        if (brivanorDashboardEvoucherIcon != null) {
                            id = R.id.brivanor_dashboard_evoucher_text;
                            TextView brivanorDashboardEvoucherText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (brivanorDashboardEvoucherText != null) {
                                id = R.id.brivanor_dashboard_gift_bg;
                                LinearLayout brivanorDashboardGiftBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (brivanorDashboardGiftBg != null) {
                                    id = R.id.brivanor_dashboard_gift_cost;
                                    TextView brivanorDashboardGiftCost = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (brivanorDashboardGiftCost != null) {
                                        id = R.id.brivanor_dashboard_gift_date;
                                        TextView brivanorDashboardGiftDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (brivanorDashboardGiftDate != null) {
                                            id = R.id.brivanor_dashboard_history;
                                            Group l_historyGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                            if (l_historyGroup != null) {
                                                id = R.id.brivanor_dashboard_history_icon;
                                                IconTextView brivanorDashboardHistoryIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (brivanorDashboardHistoryIcon != null) {
                                                    id = R.id.brivanor_dashboard_history_text;
                                                    TextView brivanorDashboardHistoryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (brivanorDashboardHistoryText != null) {
                                                        id = R.id.brivanor_dashboard_notify;
                                                        Group l_messageGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                                        if (l_messageGroup != null) {
                                                            id = R.id.brivanor_dashboard_notify_badge;
                                                            TextView brivanorDashboardMessageBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (brivanorDashboardMessageBadge != null) {
                                                                id = R.id.brivanor_dashboard_notify_badge_icon;
                                                                IconTextView brivanorDashboardMessageBadgeIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (brivanorDashboardMessageBadgeIcon != null) {
                                                                    id = R.id.brivanor_dashboard_notify_text;
                                                                    TextView brivanorDashboardMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (brivanorDashboardMessageText != null) {
                                                                        id = R.id.brivanor_dashboard_order_area;
                                                                        RelativeLayout l_orderArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (l_orderArea != null) {
                                                                            id = R.id.brivanor_dashboard_order_button;
                                                                            Button brivanorDashboardOrderButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                                                            if (brivanorDashboardOrderButton != null) {
                                                                                id = R.id.brivanor_dashboard_order_status_delivery;
                                                                                rootStatusDelivery = ViewBindings.findChildViewById(rootView, id);
                                                                                if (rootStatusDelivery != null) {
                                                                                    // The three status rows are included layouts; each
                                                                                    // is wrapped by its own OrderStatusItemBinding so
                                                                                    // its title and value labels can be reached as
                                                                                    // labelTitle and labelValue.
                                                                                    OrderStatusItemBinding statusDelivery = OrderStatusItemBinding.bind(rootStatusDelivery);
                                                                                    id = R.id.brivanor_dashboard_order_status_layout;
                                                                                    ConstraintLayout l_orderStatusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (l_orderStatusLayout != null) {
                                                                                        id = R.id.brivanor_dashboard_order_status_linear_layout;
                                                                                        LinearLayout l_orderStatusLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (l_orderStatusLinearLayout != null) {
                                                                                            id = R.id.brivanor_dashboard_order_status_partial_shipping;
                                                                                            TextView brivanorDashboardOrderStatusPartialShipping = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (brivanorDashboardOrderStatusPartialShipping != null) {
                                                                                                id = R.id.brivanor_dashboard_order_status_shipping;
                                                                                                View rootStatusShipping = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rootStatusShipping != null) {
                                                                                                    OrderStatusItemBinding statusShipping = OrderStatusItemBinding.bind(rootStatusShipping);
                                                                                                    id = R.id.brivanor_dashboard_order_status_wait_for_shipping;
                                                                                                    View rootStatusWaitForShipping = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (rootStatusWaitForShipping != null) {
                                                                                                        OrderStatusItemBinding statusWaitForShipping = OrderStatusItemBinding.bind(rootStatusWaitForShipping);
                                                                                                        id = R.id.brivanor_dashboard_trades_sum;
                                                                                                        TextView brivanorDashboardTradesSum = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (brivanorDashboardTradesSum != null) {
                                                                                                            id = R.id.brivanor_dashboard_trades_sum_arrow;
                                                                                                            ImageView brivanorDashboardTradesSumArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (brivanorDashboardTradesSumArrow != null) {
                                                                                                                id = R.id.brivanor_dashboard_trades_sum_layout;
                                                                                                                RelativeLayout brivanorDashboardTradesSumLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (brivanorDashboardTradesSumLayout != null) {
                                                                                                                    id = R.id.brivanor_dashboard_trades_sum_limittime;
                                                                                                                    TextView brivanorDashboardTradesSumLimittime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (brivanorDashboardTradesSumLimittime != null) {
                                                                                                                        id = R.id.brivanor_dashboard_trades_sum_title;
                                                                                                                        TextView brivanorDashboardTradesSumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (brivanorDashboardTradesSumTitle != null) {
                                                                                                                            id = R.id.brivanor_dashboard_trades_sum_updatetime;
                                                                                                                            TextView brivanorDashboardTradesSumUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (brivanorDashboardTradesSumUpdate != null) {
                                                                                                                                // Reached only when every lookup above succeeded;
                                                                                                                                // the argument order has to match the binding
                                                                                                                                // constructor's parameter order, or views would land
                                                                                                                                // in the wrong fields.
                                                                                                                                binding = new OrderDashboardBinding((LinearLayout) rootView,
                                                                                                                                        l_cyteroGroup, brivanorDashboardCyteroIcon, brivanorDashboardCyteroText, l_evoucherGroup, brivanorDashboardEvoucherIcon, brivanorDashboardEvoucherText, brivanorDashboardGiftBg, brivanorDashboardGiftCost, brivanorDashboardGiftDate, l_historyGroup, brivanorDashboardHistoryIcon, brivanorDashboardHistoryText, l_messageGroup, brivanorDashboardMessageBadge, brivanorDashboardMessageBadgeIcon, brivanorDashboardMessageText, l_orderArea, brivanorDashboardOrderButton, statusDelivery, l_orderStatusLayout, l_orderStatusLinearLayout, brivanorDashboardOrderStatusPartialShipping, statusShipping, statusWaitForShipping, brivanorDashboardTradesSum, brivanorDashboardTradesSumArrow, brivanorDashboardTradesSumLayout, brivanorDashboardTradesSumLimittime, brivanorDashboardTradesSumTitle, brivanorDashboardTradesSumUpdate);
                                                                                                                                // Must be set before any listener can fire, since
                                                                                                                                // the listeners below and bind read this field
                                                                                                                                // rather than the view passed in.
                                                                                                                                context = rootView.getContext();

                                                                                                                                // The three row titles never change between items,
                                                                                                                                // so they are set once here and bind only updates
                                                                                                                                // the count labels.
                                                                                                                                binding.brivanorDashboardOrderStatusWaitForShipping.labelTitle
                                                                                                                                        .setText(R.string.brivanor_dashboard_order_wait_for_shipping);
                                                                                                                                binding.brivanorDashboardOrderStatusShipping.labelTitle
                                                                                                                                        .setText(R.string.brivanor_dashboard_order_shipping);
                                                                                                                                binding.brivanorDashboardOrderStatusDelivery.labelTitle
                                                                                                                                        .setText(R.string.brivanor_dashboard_order_delivery);

                                                                                                                                // The base black is passed through the theme
                                                                                                                                // manager, which may swap it for a themed color
                                                                                                                                // before it is applied to the sum text.
                                                                                                                                binding.brivanorDashboardTradesSum.setTextColor(ThemeManager.getInstance().resolveColor(rootView.getResources().getColor(R.color.cms_color_black)));
                                                                                                                                // The button is styled once here; bind never
                                                                                                                                // restyles it, so the theme in force at construction
                                                                                                                                // is the one shown.
                                                                                                                                ThemeManager.getInstance().applyButtonTheme(binding.brivanorDashboardOrderButton);

                                                                                                                                // Opens the trades order screen through a web route
                                                                                                                                // whose args carry the MyTradesOrderArgs bundle;
                                                                                                                                // context is read at click time, not when the
                                                                                                                                // listener is created.
                                                                                                                                binding.brivanorDashboardOrderButton.setOnClickListener(new View.OnClickListener() {
                                                                                                                                    @Override
                                                                                                                                    public void onClick(View v) {
                                                                                                                                        (RouteFacade.createWebRoute(AppRouter.INSTANCE, new WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder",
                                                                                                                                                new MyTradesOrderArgs().toBundle()))).navigate(context, null);
                                                                                                                                    }
                                                                                                                                });

                                                                                                                                // Modes: 0 evoucher, 1 notify, 2 history
                                                                                                                                ScopeProvider.setClickListener(binding.brivanorDashboardNotify, new MemberCardNavigationListener(this, 1));
                                                                                                                                // The evoucher entry (mode 0) is not wired here;
                                                                                                                                // bind attaches it only when the display settings
                                                                                                                                // enable it for the current item.
                                                                                                                                ScopeProvider.setClickListener(binding.brivanorDashboardHistory, new MemberCardNavigationListener(this, 2));
                                                                                                                                // The cytero entry does not go through
                                                                                                                                // MemberCardNavigationListener; it opens a named
                                                                                                                                // route directly and then logs an analytics event.
                                                                                                                                ScopeProvider.setClickListener(binding.brivanorDashboardCytero, new View.OnClickListener() {
                                                                                                                                    @Override
                                                                                                                                    public void onClick(View v) {
                                                                                                                                        // Navigation runs first, then the event is sent with
                                                                                                                                        // the UI action category, the member action and the
                                                                                                                                        // cytero label strings.
                                                                                                                                        AppRouter.getRoute("myecoupon", null).navigate(context, null);
                                                                                                                                        // GA: member_cytero
                                                                                                                                        (AnalyticsTracker.getInstance()).sendEvent(context.getString(R.string.ga_ui_action), context.getString(R.string.ga_member), context.getString(R.string.ga_member_cytero));
                                                                                                                                    }
                                                                                                                                });
                                                                                                                                // Leaves the constructor on success so the
                                                                                                                                // missing-view error below is skipped.
                                                                                                                                return;
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds the ID of that first missing
        // view, and getResourceName turns it into its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Redraws the whole card for one list item. The sections are independent, so hiding or
     * skipping the summary does not stop the shipping, badge or gift sections from drawing.
     */
    @Override
    public void bind(Object o, int position) {
        // The item must be a BrivaNorState, or this cast throws ClassCastException.
        BrivaNorState state = (BrivaNorState) o;
        // Taken from the state itself; the non-CRM header sum is computed from it, while the CRM
        // rows read trades info from vipMemberData. The update time shown in the header comes from
        // this object in both branches.
        TradesInfo tradesInfo = state.tradesInfo;
        String updateTime = tradesInfo.getLastTradesDataUpdatedDateTime();
        // Null display settings hide the summary layout and skip everything else inside the
        // labeled block.
        VIPMemberDisplaySettingsData t = state.displaySettings;

        // Leaving this block still shows the shipping, notify and gift sections
        summary:
        if (t == null) {
            binding.brivanorDashboardTradesSumLayout.setVisibility(View.GONE);
        } else {
            String limitDate;

            // The evoucher entry is shown and wired here rather than in the constructor because
            // the setting arrives with each item.
            if (t.IsEnableEVoucher) {
                binding.brivanorDashboardEvoucher.setVisibility(View.VISIBLE);
                ScopeProvider.setClickListener(binding.brivanorDashboardEvoucher, new MemberCardNavigationListener(this, 0));
            }

            // limitDate is empty when there is no tier or no end time. It is computed in both
            // branches, though only the CRM branch ends up showing it.
            if (state.crmMemberTier == null || state.crmMemberTier.TradesSumEndDateTime == null) {
                limitDate = "";
            } else {
                // The formatted end date is compared with a fixed far-future string; a match shows
                // the localized forever text, and any other date is shown exactly as formatted.
                String formattedDate = new DateFormatter(state.crmMemberTier.TradesSumEndDateTime).toString();
                limitDate = formattedDate
                        .equals("9999/12/31") ? AppContext.getContext().getString(R.string.brivanor_forever) :
                        formattedDate;
            }

            // CRM members pick the header sum in priority order: the tier sum when the tier flag
            // is set and a tier exists, else location plus mobile sums when the total flag is set,
            // else the summary is hidden. Example: tier flag on, no tier, total flag on gives the
            // total branch.
            if (state.isCrm) {
                BigDecimal tradesSum;
                String title;
                if (t.IsShowTierTradesSum && state.crmMemberTier != null) {
                    CrmMemberTier memberTier = state.crmMemberTier;
                    // This requires DailySummary to be non-null whenever the tier flag is set and
                    // a tier exists. Without a tier, the total sum or a hidden summary is used.
                    tradesSum = memberTier.DailySummary.TradesSum;
                    // The title carries the tier's card name, so the header reads as that tier's
                    // sum rather than the overall total.
                    title = context.getString(R.string.brivanor_trades_sum_with_name,
                            memberTier.MemberCardName);
                } else if (t.IsShowTotalTradesSum) {
                    TradesInfo info = state.vipMemberData.getTradesInfo();
                    // Example: a location sum of 1200 plus a mobile sum of 300 gives a header sum
                    // of 1500.
                    tradesSum = info.getLocationTradesSum().add(info.getMobileTradesSum());
                    title = context.getString(R.string.brivanor_consumedetail_title_crm);
                } else {
                    // Neither flag applies, so the layout is hidden and break summary jumps past
                    // the rest of the block to the shipping section.
                    binding.brivanorDashboardTradesSumLayout.setVisibility(View.GONE);
                    break summary;
                }

                CrmMemberTier memberTier = state.crmMemberTier;
                final VipMemberData vipMemberData = state.vipMemberData;

                // Rows for the consume record screen, in display order: optional tier row, total,
                // online, optional store row, then the footer.
                ArrayList<MemberConsumeInfo> infos = new ArrayList<>();

                // tier consume
                if (t.IsShowTierTradesSum && memberTier != null) {
                    // The tier row is typed as ONLINE and is the only CRM row carrying a limit
                    // date, formatted from the limitDate computed above.
                    MemberConsumeInfo onlineInfo = new MemberConsumeInfo();
                    onlineInfo.detailTitle = context.getString(R.string.brivanor_trades_sum_with_colon_and_name, memberTier.MemberCardName);
                    // The row repeats the tier sum used for the header, formatted here with the
                    // currency symbol.
                    PriceFormatBuilder tierPrice = PriceFormatHelper.from(memberTier.DailySummary.TradesSum);
                    tierPrice.showSymbol = true;
                    onlineInfo.detailValue = tierPrice.toString();
                    onlineInfo.channelType = ChannelType.ONLINE.getName();
                    onlineInfo.limitDate = context.getString(R.string.brivanor_limitdate, limitDate);
                    infos.add(onlineInfo);
                }

                // total consume
                MemberConsumeInfo totalInfo = new MemberConsumeInfo();
                // Added for every CRM member who reaches this point, using the same location plus
                // mobile sum as the total header case.
                totalInfo.detailTitle = context.getString(R.string.brivanor_consumedetail_title_crm);
                // Every row shows its sum with the currency symbol.
                PriceFormatBuilder totalPrice = PriceFormatHelper
                        .from(vipMemberData.getTradesInfo().getLocationTradesSum().add(vipMemberData.getTradesInfo().getMobileTradesSum()));
                totalPrice.showSymbol = true;
                totalInfo.detailValue = totalPrice.toString();
                totalInfo.channelType = ChannelType.TOTAL.getName();
                infos.add(totalInfo);

                // online consume
                MemberConsumeInfo onlineInfo = new MemberConsumeInfo();
                // The online row uses the mobile sum alone.
                onlineInfo.detailTitle = context.getString(R.string.brivanor_buydetail_total_consume_online);
                PriceFormatBuilder onlinePrice = PriceFormatHelper
                        .from(vipMemberData.getTradesInfo().getMobileTradesSum());
                onlinePrice.showSymbol = true;
                onlineInfo.detailValue = onlinePrice.toString();
                onlineInfo.channelType = ChannelType.ONLINE.getName();
                infos.add(onlineInfo);

                // store consume
                if (AppConfig.AppSettingsInstance.isStoreTradesSumEnabled() && (MemberStatus.Vip.getName().equalsIgnoreCase(vipMemberData.getVipMember().getStatusTypeDef()) || MemberStatus.Normal.getName().equalsIgnoreCase(vipMemberData.getVipMember().getStatusTypeDef()))) {
                    MemberConsumeInfo storeInfo = new MemberConsumeInfo();
                    storeInfo.detailTitle = context.getString(R.string.brivanor_buydetail_total_consume);
                    PriceFormatBuilder storePrice = PriceFormatHelper
                            .from(vipMemberData.getTradesInfo().getLocationTradesSum());
                    storePrice.showSymbol = true;
                    storeInfo.detailValue = storePrice.toString();
                    storeInfo.channelType = ChannelType.STORE.getName();
                    infos.add(storeInfo);
                } else if (MemberStatus.LocationVip.getName().equalsIgnoreCase(vipMemberData.getVipMember().getStatusTypeDef())) {
                    MemberConsumeInfo storeInfo = new MemberConsumeInfo();
                    storeInfo.detailTitle = context.getString(R.string.brivanor_consume_point_title);
                    PriceFormatBuilder storePrice = PriceFormatHelper
                            .from(vipMemberData.getTradesInfo().getLocationTradesSum());
                    storePrice.showSymbol = true;
                    storeInfo.detailValue = storePrice.toString();
                    storeInfo.channelType = ChannelType.STORE.getName();
                    storeInfo.isShowDivider = true;
                    infos.add(storeInfo);
                }

                // last update
                String lastUpdate = context.getString(R.string.brivanor_buydetail_lastupdate);
                // The footer appends the raw update time string directly to the label, with no
                // separator or formatting added here.
                lastUpdate += vipMemberData.getTradesInfo().getLastTradesDataUpdatedDateTime();
                MemberConsumeInfo updateTimeInfo = new MemberConsumeInfo();
                updateTimeInfo.detailTitle = lastUpdate;
                updateTimeInfo.channelType = ChannelType.FOOTER.getName();
                infos.add(updateTimeInfo);

                // Stays empty unless the member status has channel detail, so the record screen
                // then gets no channel rows.
                ArrayList<MemberConsumeInfo> channelInfos = new ArrayList<>();
                if (MemberRegistrationRules.hasChannelDetail(state.vipMemberData.getVipMember().getStatusTypeDef())) {
                    channelInfos = buildChannelConsumeInfos(state.vipMemberData);
                }

                // The arrow and tap follow the total flag, so a tier-only header with the total
                // flag off is not tappable; the limit time is always shown here because isCrm is
                // true in this branch.
                showTradesSummary(tradesSum, title, updateTime, limitDate, infos, channelInfos, t.IsShowTotalTradesSum, state.isCrm);
            } else if (t.IsShowTotalTradesSum) {
                // The header sum uses the state's own trades info, while the rows below read
                // vipMemberData's trades info.
                BigDecimal tradesSum = tradesInfo.getLocationTradesSum().add(tradesInfo.getMobileTradesSum());
                String title = context.getString(R.string.brivanor_trades_sum);

                final VipMemberData vipMemberData = state.vipMemberData;
                // A location VIP is found by comparing the lowercased status with a localized
                // string resource.
                String vipType = vipMemberData.getVipMember().getStatusTypeDef().toLowerCase();
                boolean isLocationVip = context.getString(R.string.member_zone_location_vip).equals(vipType.toLowerCase());

                ArrayList<MemberConsumeInfo> infos = new ArrayList<>();

                MemberConsumeInfo totalInfo = new MemberConsumeInfo();
                totalInfo.detailTitle = context.getString(R.string.brivanor_consumedetail_title);
                PriceFormatBuilder totalPrice = PriceFormatHelper
                        .from(vipMemberData.getTradesInfo().getLocationTradesSum().add(vipMemberData.getTradesInfo().getMobileTradesSum()));
                totalPrice.showSymbol = true;
                totalInfo.detailValue = totalPrice.toString();
                totalInfo.channelType = ChannelType.TOTAL.getName();
                // The list starts empty, so inserting at 0, 1 and 2 keeps the total, online, store
                // order; index 2 is valid only because exactly two rows precede it.
                infos.add(0, totalInfo);

                MemberConsumeInfo onlineInfo = new MemberConsumeInfo();
                onlineInfo.detailTitle = context.getString(R.string.brivanor_buydetail_total_consume_online);
                PriceFormatBuilder onlinePrice = PriceFormatHelper
                        .from(vipMemberData.getTradesInfo().getMobileTradesSum());
                onlinePrice.showSymbol = true;
                onlineInfo.detailValue = onlinePrice.toString();
                onlineInfo.channelType = ChannelType.ONLINE.getName();
                infos.add(1, onlineInfo);

                MemberConsumeInfo storeInfo = new MemberConsumeInfo();
                // The store row is added for a location VIP or when the store sum setting is on;
                // location VIP takes precedence for the title and alone gets the divider. Example:
                // setting on and a Vip status gives the store consume title without a divider.
                if (isLocationVip || AppConfig.AppSettingsInstance.isStoreTradesSumEnabled()) {
                    String detailTitle = "";
                    if (isLocationVip) {
                        detailTitle = context.getString(R.string.brivanor_consume_point_title);
                    } else if (AppConfig.AppSettingsInstance.isStoreTradesSumEnabled()) {
                        detailTitle = context.getString(R.string.brivanor_buydetail_total_consume);
                    }

                    storeInfo.detailTitle = detailTitle;
                    storeInfo.isShowDivider = isLocationVip;
                    PriceFormatBuilder storePrice = PriceFormatHelper
                            .from(vipMemberData.getTradesInfo().getLocationTradesSum());
                    storePrice.showSymbol = true;
                    storeInfo.detailValue = storePrice.toString();
                    storeInfo.channelType = ChannelType.STORE.getName();
                    infos.add(2, storeInfo);
                }
                // The footer is appended after any store row, so it is always the last row.
                String lastUpdate = context.getString(R.string.brivanor_buydetail_lastupdate);
                lastUpdate += vipMemberData.getTradesInfo().getLastTradesDataUpdatedDateTime();
                MemberConsumeInfo footerInfo = new MemberConsumeInfo();
                footerInfo.detailTitle = lastUpdate;
                footerInfo.channelType = ChannelType.FOOTER.getName();
                infos.add(footerInfo);

                // Unlike the CRM branch, channel rows are built for every member here, whatever
                // the status.
                ArrayList<MemberConsumeInfo> channelInfos = buildChannelConsumeInfos(state.vipMemberData);

                // Passes true for the detail arrow since this branch runs only with the total flag
                // set, and isCrm, which is false here, so the limit time is hidden.
                showTradesSummary(tradesSum, title, updateTime, limitDate, infos, channelInfos, true, state.isCrm);
            } else {
                // Non-CRM members without the total flag see no summary at all.
                binding.brivanorDashboardTradesSumLayout.setVisibility(View.GONE);
            }
        }

        // Without shipping data, the three counts and the partial shipping note keep whatever they
        // last showed.
        if (state.shippingStatusData != null) {
            // Rows in order are waiting, shipped and arrived; each count is written and colored by
            // setShippingCount.
            setShippingCount(binding.brivanorDashboardOrderStatusWaitForShipping.labelValue,
                    state.shippingStatusData.WaitingToShippingCount);
            setShippingCount(binding.brivanorDashboardOrderStatusShipping.labelValue,
                    state.shippingStatusData.ShippingFinishCount);
            setShippingCount(binding.brivanorDashboardOrderStatusDelivery.labelValue,
                    state.shippingStatusData.ShippingArrivedCount);

            // The partial shipping note is both shown and hidden here, so it always matches the
            // current item when shipping data is present.
            if (state.shippingStatusData.HasPartialShippingFinish) {
                binding.brivanorDashboardOrderStatusPartialShipping.setVisibility(View.VISIBLE);
            } else {
                binding.brivanorDashboardOrderStatusPartialShipping.setVisibility(View.GONE);
            }
        }

        // The flag is read from shared preferences on each bind, so the badge follows whatever
        // value was last stored; a missing key counts as no new message.
        SharedPreferences notifyPref = context.getSharedPreferences(
                "com.torlanix.notify.message",
                Context.MODE_PRIVATE);
        Boolean hasNewMessage = notifyPref.getBoolean("com.torlanix.notifymessage.has.new.notify.message", false);
        if (hasNewMessage) {
            binding.brivanorDashboardNotifyBadge.setVisibility(View.VISIBLE);
        } else {
            binding.brivanorDashboardNotifyBadge.setVisibility(View.GONE);
        }

        // The gift banner appears only when gift data is present, and is hidden otherwise.
        if (state.fullCostGiftData == null) {
            binding.brivanorDashboardGiftBg.setVisibility(View.GONE);
        } else {
            TorlanixDate endDateTime = state.fullCostGiftData.getEndDateTime();
            // The end time is formatted in the zone named GMT plus the date's timezone string, so
            // a timezone of +08:00 gives GMT+08:00; Java's TimeZone falls back to GMT for an ID it
            // cannot parse.
            String endDate = DateUtils.formatDate(
                    endDateTime.getTimeLong(),
                    DateUtils.defaultFormat(),
                    TimeZone.getTimeZone(new StringBuilder().append("GMT").append(endDateTime.getTimezone()).toString()));

            binding.brivanorDashboardGiftBg.setVisibility(View.VISIBLE);
            binding.brivanorDashboardGiftDate.setText(context.getString(R.string.brivanor_dashboard_gift_date, endDate));
            // The remaining spend and the gift amount are both formatted as prices with the symbol
            // before being placed into the resource text.
            PriceFormatBuilder stillNeedCost = PriceFormatHelper.from(state.fullCostGiftData.getStillNeedCost());
            stillNeedCost.showSymbol = true;
            PriceFormatBuilder giftCount = PriceFormatHelper.from(state.fullCostGiftData.getGiftCount(state.fullCostGiftData.getWillGetPresents()));
            giftCount.showSymbol = true;
            // The formatted resource string is parsed as HTML, so markup in it is rendered in the
            // label.
            binding.brivanorDashboardGiftCost.setText(Html.fromHtml(context.getString(R.string.brivanor_dashboard_gift_cost,
                    stillNeedCost.toString(),
                    giftCount.toString())));
        }
    }

    /**
     * Turns each of the member's channels into a record row holding its name and value; a null or
     * empty channel list gives an empty list, never null.
     */
    public final ArrayList<MemberConsumeInfo> buildChannelConsumeInfos(VipMemberData vipMemberData) {
        ArrayList<MemberConsumeInfo> channelInfos = new ArrayList<>();
        if (vipMemberData.getVipMemberChannelList() != null && vipMemberData.getVipMemberChannelList().size() > 0) {
            for (VipMemberChannelList channelList : vipMemberData.getVipMemberChannelList()) {
                MemberConsumeInfo memberBuyDetail = new MemberConsumeInfo();
                memberBuyDetail.detailTitle = channelList.getChannelName();
                memberBuyDetail.detailValue = channelList.getChannelValue();
                // Only the channel type is lowercased, so this matches only if LOCATION's name is
                // lowercase; every other type becomes OTHER.
                if (ChannelType.LOCATION.getName().equals(channelList.getChannelType().toLowerCase())) {
                    memberBuyDetail.channelType = ChannelType.LOCATION.getName();
                } else {
                    memberBuyDetail.channelType = ChannelType.OTHER.getName();
                }

                channelInfos.add(memberBuyDetail);
            }
        }

        return channelInfos;
    }

    /**
     * Writes the count as text and colors it: red for any count above zero, black for zero or
     * less. Example: 3 shows "3" in red, 0 shows "0" in black.
     */
    public final void setShippingCount(TextView textView, int count) {
        textView.setText(String.valueOf(count));
        if (count > 0) {
            textView.setTextColor(context.getResources().getColor(R.color.cms_color_regularRed));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.cms_color_black));
        }
    }

    /**
     * Draws the summary header: the sum with symbol in a larger size, the title, the update time,
     * an optional limit time, and an optional tap into the consume record screen that carries the
     * prepared rows.
     */
    @VisibleForTesting
    public void showTradesSummary(
            BigDecimal tradesSum,
            final String detailTitle,
            final String updateTime,
            final String limitDate,
            final ArrayList<MemberConsumeInfo> infos,
            final ArrayList<MemberConsumeInfo> channelInfos,
            boolean isShowTotalDetail,
            boolean isShowLimitTime) {
        PriceFormatBuilder tradesPrice = PriceFormatHelper
                .from(tradesSum);
        tradesPrice.showSymbol = true;
        String tradesText = tradesPrice.toString();

        // Made visible here because bind may have hidden the layout for an earlier item in the
        // same view.
        binding.brivanorDashboardTradesSumLayout.setVisibility(View.VISIBLE);
        binding.brivanorDashboardTradesSumTitle.setText(detailTitle);
        SpannableString tradesSpan = new SpannableString(tradesText);
        // Size 20 with dip set to true is scaled by screen density; 33 is the platform's
        // SPAN_EXCLUSIVE_EXCLUSIVE flag, so text inserted at either edge is not enlarged.
        tradesSpan.setSpan(new AbsoluteSizeSpan(20, true), 0, tradesSpan.length(), 33);
        binding.brivanorDashboardTradesSum.setText(TextUtils.concat(tradesSpan));
        // updateTime is placed into the resource text as given, without any date formatting.
        binding.brivanorDashboardTradesSumUpdatetime.setText(AppContext.getContext().getString(R.string.memberzon_update, updateTime));

        if (isShowLimitTime) {
            binding.brivanorDashboardTradesSumLimittime.setText(AppContext.getContext().getString(R.string.brivanor_limitdate, limitDate));
            binding.brivanorDashboardTradesSumLimittime.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden so nothing from an earlier item remains.
            binding.brivanorDashboardTradesSumLimittime.setText("");
            binding.brivanorDashboardTradesSumLimittime.setVisibility(View.GONE);
        }

        // When false, the arrow is hidden and the click listener is cleared.
        if (isShowTotalDetail) {
            binding.brivanorDashboardTradesSumArrow.setVisibility(View.VISIBLE);
            // The listener keeps this call's row lists, so a tap opens the record screen with the
            // rows built in the latest bind; the analytics event is sent before navigation.
            binding.brivanorDashboardTradesSumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // GA: consume record
                    (AnalyticsTracker.getInstance()).sendEvent(context.getString(R.string.ga_category_ui_action),
                            context.getString(R.string.ga_action_location_member),
                            context.getString(R.string.ga_label_consume_record));
                    Navigator.openBrivanorConsumeRecord(context, infos, channelInfos, context.getString(R.string.brivanor_buydetail_actionbartitle));
                }
            });
        } else {
            binding.brivanorDashboardTradesSumArrow.setVisibility(View.GONE);
            binding.brivanorDashboardTradesSumLayout.setOnClickListener(null);
        }
    }
}
