/*
 * Handles three activity results of the member zone photo flow, chosen by the resultType fixed at
 * construction. Type 0 reads a returned content Uri, type 1 reads the presenter's takePictureUri
 * after a successful capture, and both pass it to processPhotoUri with false or true. Any other
 * type takes the photo editor's result: it either asks the presenter to retake, or reads the
 * edited photo and starts the upload on the view model's scope. The result is typed Any?, so each
 * branch casts it to the type its launcher delivers.
 */
package app.zenmetix

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.bootstrap.DialogButtonListener
import app.bootstrap.StringRes2
import util.NetworkUtils as NetworkUtil
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import kotlinx.coroutines.launch

class PhotoEditResultCallback(
    private val resultType: Int,
    private val owner: BrivaNorPresenter
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (this.resultType) {
            0 -> {
                val activityResult = result as ActivityResult
                // A cancelled or failed result is ignored, and so is a result with no data Uri.
                if (activityResult.resultCode != Activity.RESULT_OK) {
                    return
                }
                val data = activityResult.data
                val uri: Uri? = data?.data
                if (uri != null) {
                    val presenterImpl: BrivaNorPresenter = this.owner
                    presenterImpl.processPhotoUri(uri, false)
                }
            }
            1 -> {
                // The boolean only says whether the capture succeeded. The photo is read from the
                // Uri stored on the presenter, and nothing happens if that Uri is null.
                val success = result as Boolean
                if (success) {
                    val presenterImpl: BrivaNorPresenter = this.owner
                    val uri: Uri? = presenterImpl.takePictureUri
                    if (uri != null) {
                        presenterImpl.processPhotoUri(uri, true)
                    }
                }
            }
            else -> {
                val activityResult = result as ActivityResult
                val resultCode = activityResult.resultCode
                // A result code that matches no PhotoEditResult counts as Cancel. Cancel falls to
                // the else branch and does nothing.
                val photoResult = PhotoEditActivity.PhotoEditResult.values().firstOrNull { it.value == resultCode }
                    ?: PhotoEditActivity.PhotoEditResult.Cancel
                when (photoResult) {
                    PhotoEditActivity.PhotoEditResult.Retake -> {
                        this.owner.retake()
                    }
                    PhotoEditActivity.PhotoEditResult.Ok -> {
                        // With no network the upload is not tried. A non-cancelable dialog with
                        // only an OK button is shown, and the edited photo is dropped.
                        if (!NetworkUtil.isNetworkAvailable(this.owner.context)) {
                            val presenterImpl: BrivaNorPresenter = this.owner
                            val fragment = presenterImpl.fragment
                            val hostActivity = fragment.requireActivity()
                            val title = presenterImpl.context.getString(StringRes2.member_zone_connection_unstable)
                            val message = presenterImpl.context.getString(StringRes2.member_zone_connection_check_status)
                            val positiveButtonText = hostActivity.getString(StringRes2.ok)
                            val fragmentManager = hostActivity.supportFragmentManager
                            val dialog = AlertDialogFragment()
                            val args = Bundle()
                            args.putString("title", title)
                            args.putString("message", message)
                            args.putBoolean("cancelable", false)
                            args.putString("positiveButtonText", positiveButtonText)
                            args.putString("negativeButtonText", null)
                            dialog.arguments = args
                            dialog.positiveListener = DialogButtonListener.NOOP_LISTENER
                            dialog.negativeListener = null
                            dialog.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
                            return
                        }
                        val cr = this.owner.context.contentResolver
                        val photoUri: Uri? = run {
                            val intent = activityResult.data
                            if (intent != null) {
                                // From Android 13 on, the typed getParcelableExtra overload is
                                // used; older versions use the untyped call.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    intent.getParcelableExtra("arg_photo_uri", Uri::class.java)
                                } else {
                                    intent.getParcelableExtra("arg_photo_uri")
                                }
                            } else {
                                null
                            }
                        }
                        // The whole image is read into memory. A missing Uri, or a stream the
                        // resolver cannot open, gives null, and then nothing is uploaded.
                        val byteArray: ByteArray? = photoUri?.let { uri ->
                            val stream = cr.openInputStream(uri)
                            stream?.use { ins -> ins.buffered().readBytes() }
                        }
                        if (byteArray != null) {
                            val viewModel = this.owner.viewModel
                            // The upload runs in viewModelScope, so it continues after this
                            // callback returns and is cancelled when the view model is cleared.
                            viewModel.viewModelScope.launch {
                                uploadMemberPhotoSuspend(false, viewModel, byteArray)
                            }
                        }
                    }
                    else -> return
                }
            }
        }
    }
}
