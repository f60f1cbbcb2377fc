package cytero;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoShopCyteRo;
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList;

import java.util.HashMap;

import main.PreferencesWriter;
import serialization.JsonProvider;
import prefs.GlobalPreferences;

/**
 * Holds the cyteRo and coupon dialog flags and the cached list in the global shared preferences.
 */
public class CyteroPreferences {
    @NonNull
    public SharedPreferences prefs;

    public CyteroPreferences(@NonNull Context context) {
        prefs = GlobalPreferences.getPreferences(context);
    }

    /**
     * Only the cyteRo picked flag is written here. The coupon picked flag is only read in this
     * class.
     */
    public void setFirstDownloadPicked() {
        PreferencesWriter.putBoolean(prefs, "com.cytero.is.firstdownload.picked", true);
    }

    /**
     * Returns null when the key is absent. Otherwise the stored JSON is parsed with Gson.
     */
    public CyteRoShopCyteRoList getCachedCyteRoList() {
        if (prefs.contains("com.ecouponshare.promotion")) {
            String cachedCyteRoListJson = prefs.getString("com.ecouponshare.promotion", "");
            return JsonProvider.INSTANCE.getGson().fromJson(cachedCyteRoListJson, CyteRoShopCyteRoList.class);
        } else {
            return null;
        }
    }

    public boolean isCouponFirstDownloadPicked() {
        return prefs.getBoolean("com.coupon.is.firstdownload.picked", false);
    }

    public boolean isCyteroFirstDownloadPicked() {
        return prefs.getBoolean("com.cytero.is.firstdownload.picked", false);
    }

    /**
     * Keys are String.valueOf(Id), so callers must look up with the same conversion. Null details
     * are skipped, and duplicate ids collapse into one entry.
     */
    public final HashMap<String, Long> buildDetailIdMap(CyteRoShopCyteRoList cachedCyteroList) {
        HashMap<String, Long> idmap = new HashMap<>();
        for (CyteRoShopCyteRo couponShop : cachedCyteroList.ShopCyteRoList) {
            for (CyteRoDetail detail : couponShop.CyteRoList) {
                if (detail != null) {
                    idmap.put(String.valueOf(detail.Id), detail.Id);
                }
            }
        }
        return idmap;
    }

}
