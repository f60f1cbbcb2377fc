package cytero;

import android.content.Context;

import com.torlanix.data.model.cytero.CyteRoDetail;

/** Texts of the start-up e-coupon dialogs. */
public class CyteRoDialogHelper {

    /** The coupon's own name, or its wording when it has none. */
    public String getBigTitle(Context context, CyteRoDetail detail) {
        return CyteroTextHelper.getBigTitle(context, detail);
    }
}
