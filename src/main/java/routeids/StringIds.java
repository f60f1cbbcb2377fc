/*
 * Integer id constants for routing destinations and other named string entries. Some are assigned
 * inline and the rest in the static block. Javac copies the inline constants into the code that
 * reads them, while the block-assigned fields are read from this class at run time.
 */
package routeids;

public final class StringIds {
 /**
  * This field has no initializer; its value comes from the static block, so it is not a
  * compile-time constant.
  */
 public static final int routingAuthTokenLoginFragment;
 public static final int routingCouponDetailActivity;
 /**
  * Initialized inline, so this is a compile-time constant and may be inlined wherever it is used.
  */
 public static final int routingCouponHistoryFragment = 2131888732;
 public static final int routingCouponListTabFragment;
 public static final int routingCouponMainActivity;
 public static final int routingCouponPointExchangeListActivity = 2131888735;
 public static final int routingCouponProductActivity;
 public static final int routingCouponSelectStoreWebViewFragment;
 public static final int routingExternalDestination;
 public static final int routingFDLDestination = 2131888739;
 public static final int routingForceResetPasswordFragment;
 public static final int routingIndependentThirdPartyLoginWebFragment;
 public static final int routingLoginChecksumFragment;
 public static final int routingLoginMainActivity;
 /**
  * The inline routing values sit among the block-assigned ones in one consecutive sequence. The
  * block fills the gaps, so each routing field has a distinct value.
  */
 public static final int routingLoginMainFragment = 2131888744;
 public static final int routingLoginPasswordFragment;
 public static final int routingLoginRegisterFragment;
 public static final int routingLoginSimpleFragment = 2131888747;
 public static final int routingLoginThirdPartyPhoneVerifyFragment;
 public static final int routingLoginThirdPartyReadyWebFragment;
 public static final int routingMyCouponTabFragment;
 public static final int routingShopCouponDetailActivity;
 public static final int routingSocialSignInRegisterFragment;
 /**
  * The remaining ids are all inline constants that follow the routing entries, and none of them is
  * assigned in the static block.
  */
 public static final int abc_action_bar_home_description = 2131886083;
 public static final int abc_action_bar_up_description = 2131886084;
 public static final int abc_action_menu_overflow_description = 2131886085;
 public static final int abc_action_mode_done = 2131886086;
 public static final int abc_activity_chooser_view_see_all = 2131886087;
 public static final int abc_activitychooserview_choose_application = 2131886088;
 public static final int abc_capital_off = 2131886089;
 public static final int abc_capital_on = 2131886090;
 public static final int abc_menu_alt_shortcut_label = 2131886091;
 public static final int abc_menu_ctrl_shortcut_label = 2131886092;
 public static final int abc_menu_delete_shortcut_label = 2131886093;
 public static final int abc_menu_enter_shortcut_label = 2131886094;
 public static final int abc_menu_function_shortcut_label = 2131886095;
 public static final int abc_menu_meta_shortcut_label = 2131886096;
 public static final int abc_menu_shift_shortcut_label = 2131886097;
 public static final int abc_menu_space_shortcut_label = 2131886098;
 public static final int abc_menu_sym_shortcut_label = 2131886099;
 public static final int abc_prepend_shortcut_label = 2131886100;
 public static final int abc_search_hint = 2131886101;
 public static final int abc_searchview_description_clear = 2131886102;
 public static final int abc_searchview_description_query = 2131886103;
 public static final int abc_searchview_description_search = 2131886104;
 public static final int abc_searchview_description_submit = 2131886105;
 public static final int abc_searchview_description_voice = 2131886106;
 public static final int abc_shareactionprovider_share_with = 2131886107;
 public static final int abc_shareactionprovider_share_with_application = 2131886108;
 public static final int abc_toolbar_collapse_description = 2131886109;
 public static final int search_menu_title = 2131888842;
 public static final int status_bar_notification_info_overflow = 2131889497;

 static {
  // Runs once when the class is initialized, before any of its static fields is read. It assigns
  // each of the 18 routing fields declared without a value.
  routingAuthTokenLoginFragment = 2131888730;
  routingCouponDetailActivity = 2131888731;
  routingCouponListTabFragment = 2131888733;
  routingCouponMainActivity = 2131888734;
  routingCouponProductActivity = 2131888736;
  routingCouponSelectStoreWebViewFragment = 2131888737;
  routingExternalDestination = 2131888738;
  routingForceResetPasswordFragment = 2131888740;
  routingIndependentThirdPartyLoginWebFragment = 2131888741;
  routingLoginChecksumFragment = 2131888742;
  routingLoginMainActivity = 2131888743;
  routingLoginPasswordFragment = 2131888745;
  routingLoginRegisterFragment = 2131888746;
  routingLoginThirdPartyPhoneVerifyFragment = 2131888748;
  routingLoginThirdPartyReadyWebFragment = 2131888749;
  routingMyCouponTabFragment = 2131888750;
  routingShopCouponDetailActivity = 2131888751;
  routingSocialSignInRegisterFragment = 2131888752;
 }
}
