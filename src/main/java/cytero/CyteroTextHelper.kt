package cytero

import android.content.Context
import com.torlanix.data.model.cytero.CyteRoDetail

/** The big title of an e-coupon dialog: the coupon's name, or its wording when it has none. */
object CyteroTextHelper {
    @JvmStatic
    fun getBigTitle(context: Context, detail: CyteRoDetail): String =
        detail.Name?.takeIf { it.isNotBlank() } ?: detail.CyteroWording ?: ""
}
