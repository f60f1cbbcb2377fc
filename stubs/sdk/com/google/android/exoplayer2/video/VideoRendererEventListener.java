// Stand-in for ExoPlayer's VideoRendererEventListener (ExoPlayer is not on the class path): only the
// event dispatcher's codec-error hand-off that com.google.android.exoplayer2.video.DeferredAction
// runs.
package com.google.android.exoplayer2.video;

public interface VideoRendererEventListener {
    void onVideoCodecError(Exception error);

    final class EventDispatcher {
        private final VideoRendererEventListener listener;

        public EventDispatcher(VideoRendererEventListener listener) {
            this.listener = listener;
        }

        /** Tells the listener about a codec error; a dispatcher without listener drops it. */
        public static void c(EventDispatcher dispatcher, Exception error) {
            if (dispatcher.listener != null) {
                dispatcher.listener.onVideoCodecError(error);
            }
        }
    }
}
