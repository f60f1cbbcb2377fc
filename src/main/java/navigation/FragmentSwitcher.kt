package navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Puts a fragment into a container of the activity it runs in: replacing what is there, adding
 * it on the back stack, or clearing the back stack first.
 */
class FragmentSwitcher : ActionCommand {
    @JvmField
    var fragment: Fragment? = null

    @JvmField
    var containerId = 0

    @JvmField
    var mode = Mode.Replace

    enum class Mode { Replace, AddStack, PopStackAndReplace }

    /** Checks that there is a fragment and a container to put it in. */
    fun prepare() {
        checkNotNull(fragment) { "FragmentSwitcher has no fragment" }
        check(containerId != 0) { "FragmentSwitcher has no container" }
    }

    fun commit() = prepare()

    override fun execute(context: Context?) {
        val activity = context as? FragmentActivity ?: return
        prepare()
        val target = fragment ?: return
        val manager = activity.supportFragmentManager
        if (mode == Mode.PopStackAndReplace) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        val transaction = manager.beginTransaction().replace(containerId, target)
        if (mode == Mode.AddStack) {
            transaction.addToBackStack(target.javaClass.name)
        }
        transaction.commitAllowingStateLoss()
    }

    override fun isLoginRequired(): Boolean = false

    fun switchTo(activity: FragmentActivity) = execute(activity)

    fun show(activity: FragmentActivity) = execute(activity)

    fun commit(activity: FragmentActivity) = execute(activity)

    fun attach(activity: FragmentActivity) = execute(activity)

    fun attachTo(activity: FragmentActivity) = execute(activity)
}
