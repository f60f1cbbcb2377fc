/*
 * Shows a CameraX preview in a PreviewView that is created in code as the fragment's whole view.
 * Once the view exists, it asks for the process camera provider and hands the pending future to a
 * DeferredAction listener. startCamera binds a back-camera preview only when both cameraProvider
 * and the preview view are present. The view reference is dropped when the view is destroyed, so
 * any later startCamera call does nothing.
 */
package camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.video.DeferredAction

/** Shows the back camera's preview while the view is on screen. */
open class CameraProviderFragment : Fragment() {

    /**
     * startCamera returns early while this is null.
     */
    var cameraProvider: ProcessCameraProvider? = null
    private var previewView: PreviewView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PreviewView(inflater.context).also { previewView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val future = ProcessCameraProvider.getInstance(requireContext())
        // The main executor runs the listener on the main thread, where CameraX binding must
        // happen.
        future.addListener(DeferredAction(this, future), ContextCompat.getMainExecutor(requireContext()))
    }

    /** Binds the preview to the view's lifecycle; nothing until the provider is ready. */
    fun startCamera() {
        val provider = cameraProvider ?: return
        val surface = previewView ?: return
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(surface.surfaceProvider)
        // Unbinding first lets a repeated call replace the preview instead of binding a second one
        // beside it.
        provider.unbindAll()
        // Tied to the view's lifecycle, so the camera closes when the view is destroyed, not the
        // fragment.
        provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview)
    }

    override fun onDestroyView() {
        // From here on, startCamera finds no surface and returns.
        previewView = null
        super.onDestroyView()
    }
}
