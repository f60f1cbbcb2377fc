/*
 * Two observers fill details and coupons, and each arrival calls showNextDialog. It carries on
 * only once every enabled source has loaded, then runs three checks in priority order. The first
 * check that matches is recorded through setDialogState. Control then passes to the MainActivity's
 * view model, which pops the dialogs. The checks read flags from CyteroPreferences and coupon data
 * from the member's CouponManager. The draw-out check also sets selectedDetail as a side effect.
 */
package cytero;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.DialogStateManager;
import com.torlanix.MainActivity;
import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList;

import java.util.HashMap;
import java.util.List;

import app.bootstrap.AppUpdateSuccessListener;
import app.bootstrap.MigrationPreferenceHelper;
import app.coupon.checkdata.CouponCheckData;
import config.AppConfig;
import contenttype.ContentTypeName;
import coupon.CouponManager;
import member.MemberManager;
import cache.CacheHolder;

/**
 * Picks at most one startup dialog once cyteRo details and coupons have arrived. The choice is
 * stored in DialogStateManager's static fields.
 */
public class CyteroDialogController {

    public Listener listener;
    public FragmentActivity activity;
    /**
     * Null until the cytero observer delivers a list; findFirstDownloadDetail,
     * getFirstDownloadCyteRoNumber and the draw-out check all treat null as "no details".
     */
    public List<CyteRoDetail> details;
    public CyteroPreferences cyteroPrefs;
    /**
     * Assigned only when shouldShowCyteRoDrawOutDialog returns true; otherwise it keeps whatever
     * value it had before.
     */
    public CyteRoDetail selectedDetail;
    public List<CouponCheckData> coupons;
    /**
     * Set by the observers and never reset here, so a later arrival re-runs selection with both
     * lists in place.
     */
    public boolean detailsLoaded = false;
    public boolean couponsLoaded = false;

    /**
     * Only its nullness is used in this class: setDialogState writes nothing when it is null.
     */
    public DialogStateManager fragmentHost;
    public CyteRoDialogHelper dialogHelper;
    public CacheHolder subscriptions = new CacheHolder();

    public interface Listener {

    }

    public CyteroDialogController(@NonNull FragmentActivity activity, DialogStateManager fragmentHost, CyteroPreferences prefs, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        this.fragmentHost = fragmentHost;
        this.cyteroPrefs = prefs;
        this.dialogHelper = new CyteRoDialogHelper();
    }

    /**
     * Called once per data arrival; each call recomputes everything from the current fields rather
     * than remembering an earlier result.
     */
    @VisibleForTesting
    public void showNextDialog() {
        // if data is not loaded full, return
        if ((!detailsLoaded && AppConfig.instance.isContentEnabled(ContentTypeName.CyteRo))
                || (!couponsLoaded && AppConfig.instance.isCouponEnabled()))
        {
            // A disabled source does not hold things up: with coupons disabled and detailsLoaded
            // true, selection proceeds even though couponsLoaded is still false.
            return;
        }

        boolean showed = false;
        // The checks run in fixed priority: cyteRo first-download, then coupon first-download,
        // then draw-out. The do/while(false) lets the first match break out and skip the rest.
        do {
            // cytero first download
            final CyteRoDetail first_download_detail = findFirstDownloadDetail();
            // With no first-download detail, showed stays false and control falls through to the
            // coupon check.
            if (first_download_detail != null) {
                showed = shouldShowFirstDownloadCyteRoDialog(first_download_detail);
            }
            if (showed) {
                setDialogState(DialogType.FirstDownLoadCyteRo, getFirstDownloadCyteRoNumber(), null);
                break;
            }

            // coupon first download
            showed = shouldShowFirstDownloadCouponDialog();
            if (showed) {
                // Looks the coupon up again with the same call the check used, so the chosen
                // coupon travels with the dialog state.
                CouponCheckData hasFirstDownloadCoupon = MemberManager.getInstance().getCouponManager().findFirstDownloadCoupon(coupons);
                // The count argument only matters for the cytero first-download dialog, so 0 is
                // passed here.
                setDialogState(DialogType.FirstDownLoadCoupon, 0, hasFirstDownloadCoupon);
                break;
            }

            // cytero draw into wallet
            showed = shouldShowCyteRoDrawOutDialog();
            if (showed) {
                setDialogState(DialogType.CyteRoDrawOut, 0, null);
                break;
            }
        } while (false);

        // show alert dialog
        if (listener != null) {
            // The listener must be an AppUpdateSuccessListener, or this cast throws
            // ClassCastException; the view model used here comes from its activity, not from
            // fragmentHost.
            MainActivity realActivity = ((AppUpdateSuccessListener) this.listener).activity;
            DialogStateManager dialogStateManager = realActivity.viewModel;
            // Dialog resuming is enabled even when nothing matched; the Coupon resume state is
            // requested for any match, whichever of the three types it was.
            dialogStateManager.shouldResumeDialogs = true;
            if (showed) {
                dialogStateManager.resumeDueToState(DialogStateManager.ResumeState.Coupon);
            }
            realActivity.viewModel.dialogStatePopout();
        }
    }

    /**
     * Writes static fields, so the values are shared by every controller instance and stay until
     * the next write; null type and coupon are accepted.
     */
    public final void setDialogState(@Nullable DialogType type, int cyteRoNumber, @Nullable CouponCheckData coupon) {
        if (fragmentHost != null) {
            DialogStateManager.dialogType = type;
            DialogStateManager.firstDownloadCyteRoNumber = cyteRoNumber;
            DialogStateManager.coupon = coupon;
        }
    }

    /**
     * Counts every first-download detail, not just the one that passed the check; with four
     * details of which two are first-download, it returns 2.
     */
    private int getFirstDownloadCyteRoNumber() {
        int cyteRoNumber = 0;
        if (details != null) {
            for (CyteRoDetail cyteRoDetail : details) {
                if (CyteRoHelper.isFirstDownloadType(cyteRoDetail.TypeDef)) {
                    cyteRoNumber++;
                }
            }
        }
        return cyteRoNumber;
    }

    /**
     * Check if should show cyteRo dialog for first download.
     *
     * @return true if should show.
     */
    private boolean shouldShowFirstDownloadCyteRoDialog(CyteRoDetail detail) {
        if (detail == null) {
            return false;
        }

        // Either flag blocks the dialog. The "showed" flag is read straight from the preferences
        // because CyteroPreferences has no accessor for it.
        if (cyteroPrefs.prefs.getBoolean("com.cytero.is.firstdownload.dialog.showed", false) || cyteroPrefs.isCyteroFirstDownloadPicked()) {
            return false;
        }

        long registerTime = MigrationPreferenceHelper.getInstance().getAppRegisterTimeMillis();
        // Eligibility then depends only on the stored app register time and the detail, as judged
        // by CyteRoHelper.isNewCustomer.
        return CyteRoHelper.isNewCustomer(registerTime, detail);
    }

    /**
     * Returns the first match in list order, so when several details qualify, only the earliest
     * one is checked for eligibility.
     */
    public final CyteRoDetail findFirstDownloadDetail() {
        if (details == null) {
            return null;
        }

        for (CyteRoDetail detail : details) {
            if (CyteRoHelper.isFirstDownloadType(detail.TypeDef)) {
                return detail;
            }
        }

        return null;
    }

    /**
     * Check if should show Coupon dialog for first download.
     *
     * @return true if should show.
     */
    private boolean shouldShowFirstDownloadCouponDialog() {
        CouponManager couponManager = MemberManager.getInstance().getCouponManager();
        CouponCheckData data = couponManager.findFirstDownloadCoupon(coupons);
        if (data == null) {
            return false;
        }

        // Short-circuit order: the showed flag, then the picked flag, then the date window;
        // isInPeriod runs only when both flags are false.
        return !cyteroPrefs.prefs.getBoolean("com.coupon.is.firstdownload.dialog.showed", false) && !cyteroPrefs.isCouponFirstDownloadPicked() && couponManager.isInPeriod(data.startDate, data.endDate);
    }

    /**
     * Check if should show cyteRo dialog for draw out into wallet.
     *
     * @return true if should show.
     */
    private boolean shouldShowCyteRoDrawOutDialog() {
        if (this.details == null) {
            return false;
        }

        boolean needCheck = false;

        // If cached not exist, need to check.
        CyteRoShopCyteRoList cachedList = cyteroPrefs.getCachedCyteRoList();
        // No cached list means every current detail counts as unseen.
        if (cachedList == null) {
            needCheck = true;
        }

        if (!needCheck) {
            HashMap<String, Long> idmap = cyteroPrefs.buildDetailIdMap(cachedList);
            for (CyteRoDetail spCytero : this.details) {
                // Ids are compared as decimal strings, matching the keys built by
                // buildDetailIdMap; a single unseen id of any type triggers the search below.
                if (!idmap.containsKey(String.valueOf(spCytero.Id))) {
                    needCheck = true;
                    break;
                }
            }
        }

        if (needCheck) {
            // find the first draw-out cyteRo that is not in the cached list
            int position = -1;
            // Reads the cache again. When it is absent, the else branch takes the first draw-out
            // detail with no id filter.
            CyteRoShopCyteRoList latestCachedList = cyteroPrefs.getCachedCyteRoList();
            if (latestCachedList != null) {
                HashMap<String, Long> idmap = cyteroPrefs.buildDetailIdMap(latestCachedList);
                for (int i = 0; i < details.size(); i++) {
                    // Example: cached ids {1, 2}, details with ids [1, 3, 4] where 3 and 4 are
                    // draw-out; id 3 is the first unseen draw-out, so position becomes 1.
                    if (!idmap.containsKey(String.valueOf(details.get(i).Id)) && CyteRoHelper.isDrawOutType(details.get(i).TypeDef)) {
                        position = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < details.size(); i++) {
                    if (CyteRoHelper.isDrawOutType(details.get(i).TypeDef)) {
                        position = i;
                        break;
                    }
                }
            }
            if (position >= 0) {
                if (!this.details.isEmpty()) {
                    selectedDetail = this.details.get(position);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Listed in the same order in which showNextDialog tries the checks.
     */
    public enum DialogType {
        FirstDownLoadCyteRo,
        FirstDownLoadCoupon,
        CyteRoDrawOut,
    }
}
