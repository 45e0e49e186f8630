/*
 * Wraps the root LinearLayout of a layout that exposes no child views, so bind only checks the
 * root and inflate only inflates it.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.evlevel.download.R;

/** View Binding object for pairing_box_discovery_fragment layout. */
public final class PairingBoxDiscoveryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind or inflate.
   */
  private PairingBoxDiscoveryFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingBoxDiscoveryFragmentBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java; without this check a null root would be stored
    // and returned from getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    LinearLayout rootLinearLayout = (LinearLayout) rootView;

    return new PairingBoxDiscoveryFragmentBinding(rootLinearLayout);
  }

  @NonNull
  public static PairingBoxDiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.pairing_box_discovery_fragment, null, false));
  }
}
