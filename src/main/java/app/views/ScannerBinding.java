/*
 * Pairs a CameraX PreviewView with a ScannerOverlayView under one ConstraintLayout root, both
 * handed to the constructor; getRoot returns the root, so the preview and the overlay are attached
 * together.
 */
package app.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.scan.ScannerOverlayView;

public final class ScannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final ScannerOverlayView scannerOverlay;

  public ScannerBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView preview,
      @NonNull ScannerOverlayView scannerOverlay) {
    this.rootView = rootView;
    this.preview = preview;
    this.scannerOverlay = scannerOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
