package extensionmodule

import android.content.Context
import messaging.MessagePresenter
import messaging.MessageProvider
import module.ModuleApplication
import toolbarstyle.ToolbarStyleProvider
import toolbarstyle.ToolbarStyler

/** Installs the screen extensions: the toolbar styler and the message presenter. */
class ExtensionModule : ModuleApplication {
    fun init(context: Context) {
        ToolbarStyleProvider.getInstance().delegate = ToolbarStyler()
        MessageProvider.getInstance().delegate = MessagePresenter(context)
    }
}
