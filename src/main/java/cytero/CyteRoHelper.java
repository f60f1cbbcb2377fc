package cytero;

import com.torlanix.data.model.cytero.CyteRoDetail;

/** Rules on e-coupon types and who may receive them. */
public final class CyteRoHelper {
    public static final String TYPE_FIRST_DOWNLOAD = "FirstDownload";
    public static final String TYPE_DRAW_OUT = "DrawOut";

    private CyteRoHelper() {
    }

    public static boolean isFirstDownloadType(String typeDef) {
        return TYPE_FIRST_DOWNLOAD.equalsIgnoreCase(typeDef);
    }

    public static boolean isDrawOutType(String typeDef) {
        return TYPE_DRAW_OUT.equalsIgnoreCase(typeDef);
    }

    /** Installed once the e-coupon had started: a first-download offer is for such customers. */
    public static boolean isNewCustomer(long registerTimeMillis, CyteRoDetail detail) {
        if (detail.StartDateTime == null) {
            return true;
        }
        return registerTimeMillis >= detail.StartDateTime.getTimeLong();
    }
}
