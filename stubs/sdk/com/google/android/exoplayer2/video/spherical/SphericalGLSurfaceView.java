// Stand-in for ExoPlayer's SphericalGLSurfaceView (ExoPlayer is not on the class path): only the step
// com.google.android.exoplayer2.video.DeferredAction runs, handing the view its new surface
// texture.
package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.View;

public class SphericalGLSurfaceView extends View {
    private SurfaceTexture surfaceTexture;

    public SphericalGLSurfaceView(Context context) {
        super(context);
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /** Takes the new texture, releasing the one it replaces. */
    public static void a(SphericalGLSurfaceView view, SurfaceTexture texture) {
        SurfaceTexture old = view.surfaceTexture;
        view.surfaceTexture = texture;
        if (old != null && old != texture) {
            old.release();
        }
    }
}
