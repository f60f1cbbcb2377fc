/*
 * Reacts to LiveData changes for the member zone presenter, choosing its behaviour by the index
 * fixed at construction. Index 0 shows a short toast for a photo deletion result. Every other
 * index forwards a notification event to NotificationHelper.
 */
package app.zenmetix

import android.widget.Toast
import androidx.lifecycle.Observer
import app.bootstrap.StringRes2
import app.notification.NotificationHelper
import app.notification.model.NotificationEvent

class BrivaNorToastObserver(
    private val caseIndex: Int,
    private val owner: BrivaNorPresenter
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (this.caseIndex) {
            0 -> {
                // The cast expects index 0 to observe only ShowDeletePhotoResult values; any other
                // type throws ClassCastException here.
                val result = value as ShowDeletePhotoResult
                if (result.isSuccess) {
                    Toast.makeText(
                        this.owner.context, this.owner.context.getString(
                            StringRes2.member_zone_delete_photo_success
                        ), Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        this.owner.context, this.owner.context.getString(
                            StringRes2.member_zone_delete_photo_fail
                        ), Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // This cast sits outside the try, so a value that is not a NotificationEvent
                // throws instead of being ignored.
                val msg = value as NotificationEvent
                try {
                    NotificationHelper.getInstance(owner.context).send(
                        msg.type,
                        msg.title,
                        msg.message,
                        msg.link,
                        msg.extra
                    )
                } catch (e: Exception) {
                    // failures are ignored on purpose
                }
            }
        }
    }
}
