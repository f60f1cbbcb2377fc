package app.membercard

import android.os.Bundle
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
        // Each check throws when its value is null and names the paired parameter.
        Intrinsics.checkNotNullParameter(title, titleName)
        Intrinsics.checkNotNullParameter(message, messageName)
        Intrinsics.checkNotNullParameter(negativeBtnText, negativeBtnTextName)
        Intrinsics.checkNotNullParameter(positiveBtnText, positiveBtnTextName)
        // The popup reads the texts from its arguments when its view is created.
        return NormalCustomPopup().apply {
            arguments = Bundle().apply {
                putString("arg_title", title)
                putString("arg_message", message)
                putString("negative_btn_text", negativeBtnText)
                putString("positive_btn_text", positiveBtnText)
            }
        }
    }
}
