package app.membercard

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import kotlin.jvm.internal.Intrinsics

object NormalCustomPopupFactory {

    // Each value is checked against the parameter name passed after it.
    @JvmStatic
    fun create(
        title: String?,
        titleName: String?,
        message: String?,
        messageName: String?,
        negativeBtnText: String?,
        negativeBtnTextName: String?,
        positiveBtnText: String?,
        positiveBtnTextName: String?,
    ): NormalCustomPopup {
        // Each check throws when its value is null and names the paired parameter. The values are
        // only checked, never passed to the popup.
        Intrinsics.checkNotNullParameter(title, titleName)
        Intrinsics.checkNotNullParameter(message, messageName)
        Intrinsics.checkNotNullParameter(negativeBtnText, negativeBtnTextName)
        Intrinsics.checkNotNullParameter(positiveBtnText, positiveBtnTextName)
        // The popup is returned with no arguments set.
        return NormalCustomPopup()
    }
}
