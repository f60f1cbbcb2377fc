/*
 * Builds its layout in code: the photo, weighted to fill the screen, then OK and a second button.
 * It reads the Uri and a from-camera flag from the intent. The second button means retake when the
 * photo came from the camera and cancel otherwise. Both buttons leave through finishWith, which
 * sets the result code and attaches the Uri only for OK.
 */
package com.torlanix.brivanor.v3.photoedit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.bootstrap.StringRes2
import com.torlanix.R

/**
 * Shows the member's new profile photo before it is used: OK hands the photo back under
 * "arg_photo_uri", retake asks for another photo from the camera, back cancels.
 */
class PhotoEditActivity : AppCompatActivity() {

    /** The screen's answer, as its result code. */
    enum class PhotoEditResult(val value: Int) {
        Ok(Activity.RESULT_OK),
        Cancel(Activity.RESULT_CANCELED),
        /**
         * RESULT_FIRST_USER lets the caller tell retake apart from OK and cancel.
         */
        Retake(Activity.RESULT_FIRST_USER),
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getParcelableExtra, older versions the deprecated one. A
        // missing extra gives a null uri, so the image stays blank and OK returns no data.
        val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(ARG_PHOTO_URI, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(ARG_PHOTO_URI)
        }
        val fromCamera = intent.getBooleanExtra(ARG_FROM_CAMERA, false)
        val photo = ImageView(this).apply {
            adjustViewBounds = true
            setImageURI(uri)
        }
        val ok = Button(this).apply {
            setText(StringRes2.ok)
            setOnClickListener { finishWith(PhotoEditResult.Ok, uri) }
        }
        val retake = Button(this).apply {
            setText(if (fromCamera) R.string.member_zone_photo_retake else StringRes2.cancel)
            setOnClickListener { finishWith(if (fromCamera) PhotoEditResult.Retake else PhotoEditResult.Cancel, null) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 lets the photo take whatever space the two buttons leave.
            addView(photo, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(ok)
            addView(retake)
        })
    }

    private fun finishWith(result: PhotoEditResult, uri: Uri?) {
        // With a null uri no data intent is set; only OK passes the photo back.
        setResult(result.value, uri?.let { Intent().putExtra(ARG_PHOTO_URI, it) })
        finish()
    }

    companion object {
        const val ARG_PHOTO_URI = "arg_photo_uri"
        const val ARG_FROM_CAMERA = "arg_from_camera"
    }
}
