/*
 * Copies animation ids from the app's R class under the same names, so a rename or removal there
 * fails the build here.
 */
package app.bootstrap;

/** Animation resource ids of the app, taken from its R class. */
public final class AnimRes {
    /**
     * Such an id goes to calls like overridePendingTransition or AnimationUtils.loadAnimation.
     */
    public static final int activity_enter_left = com.torlanix.R.anim.activity_enter_left;
    public static final int activity_leave_left = com.torlanix.R.anim.activity_leave_left;
    public static final int fade_in = com.torlanix.R.anim.fade_in;
    public static final int fade_out = com.torlanix.R.anim.fade_out;
    public static final int leave_bottom = com.torlanix.R.anim.leave_bottom;
    public static final int none_anim = com.torlanix.R.anim.none_anim;
    public static final int push_up_in = com.torlanix.R.anim.push_up_in;
    public static final int push_up_out = com.torlanix.R.anim.push_up_out;
    public static final int search_enter_top = com.torlanix.R.anim.search_enter_top;
}
