/*
 * Handles a member-card photo choice by dispatching to the fragment's presenter: delete asks for
 * confirmation first, camera opens directly, and gallery launches an image picker. The delete path
 * builds a non-cancelable alert whose confirm listener calls the presenter's delete action and
 * whose cancel listener is empty.
 */
package app.zenmetix

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import app.bootstrap.StringRes2
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.MemberCardEvent
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class PhotoTypeSelectedHandler(
    private val fragment: BrivaNorFragmentV3
) : (MemberCardEvent) -> Unit {
    override fun invoke(photoTypeOption: MemberCardEvent) {
        val presenter: BrivaNorPresenterV3 = fragment.presenter
        when (photoTypeOption) {
            MemberCardEvent.Delete -> {
            // Delete needs the activity for a string and for its fragment manager to show the
            // dialog.
            val activity: FragmentActivity = presenter.fragment.requireActivity()
            val message = presenter.resources.getString(StringRes2.member_zone_delete_photo_confirm_title)
            val positiveButtonText = activity.getString(StringRes2.ok)
            val negativeButtonText = presenter.resources.getString(StringRes2.cancel)

            val dialog = AlertDialogFragment()
            val bundle = com.facebook.share.widget.StringPairBundle.of("title", null, "message", message)
            bundle.putBoolean("cancelable", false)
            bundle.putString("positiveButtonText", positiveButtonText)
            bundle.putString("negativeButtonText", negativeButtonText)
            dialog.arguments = bundle
            dialog.positiveListener = DialogInterface.OnClickListener { _, _ ->
                presenter.clickDeleteMemberPhotoButton()
            }
            dialog.negativeListener = DialogInterface.OnClickListener { _, _ -> }
            dialog.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
            }

            // Camera needs no confirmation.
            MemberCardEvent.Camera -> presenter.openCamera()

            MemberCardEvent.Gallery -> {
                // On Android 13 and later the system photo picker is used; older versions fall
                // back to a pick intent filtered to images.
                val request = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent(MediaStore.ACTION_PICK_IMAGES)
                } else {
                    Intent(Intent.ACTION_PICK).apply {
                        type = "image/*"
                    }
                }
                // A null launcher means no picker opens.
                presenter.pickImageLauncher?.launch(request)
            }
        }
    }
}
