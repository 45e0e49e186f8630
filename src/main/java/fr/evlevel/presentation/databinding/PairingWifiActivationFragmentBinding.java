/*
 * Binds the pairing_wifi_activation_fragment layout: a LinearLayout with an activation
 * MaterialButton and a FrameLayout for the loading button, both kept as fields. bind checks the
 * button first, then the loading frame. It throws a NullPointerException naming the first id not
 * found. inflate feeds a detached tree into bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class PairingWifiActivationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;


  @NonNull
  public final MaterialButton wifiActivationButton;

  /**
   * Typed as FrameLayout; if the view under this id is of another type, the cast in bind fails
   * with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final FrameLayout wifiActivationLoadingButton;

  public PairingWifiActivationFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton wifiActivationButton,
      @NonNull FrameLayout wifiActivationLoadingButton) {
    this.rootView = rootView;
    this.wifiActivationButton = wifiActivationButton;
    this.wifiActivationLoadingButton = wifiActivationLoadingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingWifiActivationFragmentBinding bind(@NonNull View rootView) {
    // Check each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.wifiActivationButton;
      MaterialButton wifiActivationButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (wifiActivationButton == null) {
        break missingId;
      }

      id = R.id.wifiActivationLoadingButton;
      FrameLayout wifiActivationLoadingButton =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (wifiActivationLoadingButton == null) {
        break missingId;
      }

      // The root is cast only after both children are found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new PairingWifiActivationFragmentBinding(rootView_, wifiActivationButton,
          wifiActivationLoadingButton);
    }
    // If the button exists but the loading frame does not, id was last set to
    // R.id.wifiActivationLoadingButton, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PairingWifiActivationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.pairing_wifi_activation_fragment, null, false);
    return bind(root);
  }
}
