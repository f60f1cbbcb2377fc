package app.zenmetix

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import kotlinx.coroutines.launch

/**
 * The member's profile photo in the member zone: taking one with the camera or picking one from
 * the gallery, cropping it in the photo editor, uploading it, and deleting it. It must be made
 * while [fragment] is being created, since it registers for activity results.
 */
class BrivaNorPresenter(val fragment: BrivaNorFragmentV3) {

    val context: Context get() = fragment.requireContext()
    val resources: Resources get() = fragment.resources
    val viewModel: BrivaNorViewModelV3 get() = fragment.viewModel

    /** Where the camera writes the photo being taken. */
    var takePictureUri: Uri? = null
        private set

    val pickImageLauncher: ActivityResultLauncher<Intent>? =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), { PhotoEditResultCallback(0, this).onActivityResult(it) })

    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        fragment.registerForActivityResult(ActivityResultContracts.TakePicture(), { PhotoEditResultCallback(1, this).onActivityResult(it) })

    private val photoEditLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), { PhotoEditResultCallback(2, this).onActivityResult(it) })

    fun openCamera() {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "member_photo_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, getPicturesPath())
            }
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        takePictureUri = uri
        takePictureLauncher.launch(uri)
    }

    /** The photo editor asked for another photo. */
    fun retake() = openCamera()

    /** Opens the photo editor on the photo just taken or picked. */
    fun processPhotoUri(uri: Uri, fromCamera: Boolean) {
        val intent = Intent(context, PhotoEditActivity::class.java)
            .putExtra("arg_photo_uri", uri)
            .putExtra("arg_from_camera", fromCamera)
        photoEditLauncher.launch(intent)
    }

    fun clickDeleteMemberPhotoButton() {
        val viewModel = viewModel
        viewModel.viewModelScope.launch { viewModel.deleteMemberPhoto(true) }
    }
}

/** The photo handling of the member zone screen. */
typealias BrivaNorPresenterV3 = BrivaNorPresenter
