/*
 * Binds the setup_scan_camera layout, rooted at a CoordinatorLayout, and keeps only the barcode
 * scanner view as a field. bind also requires a toolbar and a TextureView, checked after the
 * scanner view, and throws naming the first missing id. inflate creates the layout with no parent
 * and calls bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.journeyapps.barcodescanner.BarcodeView;

import fr.evlevel.download.R;

public final class SetupScanCameraBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BarcodeView barcodeView;

  public SetupScanCameraBinding(@NonNull CoordinatorLayout rootView, @NonNull BarcodeView barcodeView) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupScanCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barcodeView;
      BarcodeView barcodeView = (BarcodeView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      // The toolbar and the texture view below are required but not stored in the binding.
      id = R.id.scanCameraToolbar;
      MaterialToolbar scanCameraToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (scanCameraToolbar == null) {
        break missingId;
      }

      id = R.id.setup_scan_camera;
      TextureView setupScanCamera = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (setupScanCamera == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      return new SetupScanCameraBinding(rootView2, barcodeView);
    }
    // id holds the lookup that failed, for example the scanCameraToolbar id if only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SetupScanCameraBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.setup_scan_camera, null, false);
    return bind(root);
  }
}
