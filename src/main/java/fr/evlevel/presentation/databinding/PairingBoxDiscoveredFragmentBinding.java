/*
 * Binds a discovery-success layout under a ConstraintLayout to an image, a title text and a
 * validate button. bind also requires a tick image, which it does not pass to the constructor. It
 * searches the image, tick and title, then casts the root, then searches the button. inflate
 * inflates without a parent and delegates to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

/** View Binding object for pairing_box_discovered_fragment layout. */
public final class PairingBoxDiscoveredFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boxDiscoveredImage;

  @NonNull
  public final TextView boxDiscoveredTitle;

  @NonNull
  public final MaterialButton boxDiscoveryValidateButton;

  /**
   * Stores three views; the tick found by bind has no field here.
   */
  public PairingBoxDiscoveredFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boxDiscoveredImage,
      @NonNull TextView boxDiscoveredTitle, @NonNull MaterialButton boxDiscoveryValidateButton) {
    this.rootView = rootView;
    this.boxDiscoveredImage = boxDiscoveredImage;
    this.boxDiscoveredTitle = boxDiscoveredTitle;
    this.boxDiscoveryValidateButton = boxDiscoveryValidateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingBoxDiscoveredFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.boxDiscoveredImage;
      ImageView boxDiscoveredImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (boxDiscoveredImage == null) {
        break missingId;
      }

      // The tick's presence is checked, so a layout without boxDiscoveredTick fails bind even
      // though the binding keeps no reference to it.
      id = R.id.boxDiscoveredTick;
      ImageView boxDiscoveredTick = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (boxDiscoveredTick == null) {
        break missingId;
      }

      id = R.id.boxDiscoveredTitle;
      TextView boxDiscoveredTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxDiscoveredTitle == null) {
        break missingId;
      }

      // The cast sits between lookups. If the first three children exist but the root is not a
      // ConstraintLayout, ClassCastException is thrown before the button is ever searched.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.boxDiscoveryValidateButton;
      MaterialButton boxDiscoveryValidateButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (boxDiscoveryValidateButton == null) {
        break missingId;
      }

      return new PairingBoxDiscoveredFragmentBinding(constraintLayout, boxDiscoveredImage, boxDiscoveredTitle,
          boxDiscoveryValidateButton);
    }
    // id holds the first ID not found. With the image present and the tick missing, the message
    // names boxDiscoveredTick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PairingBoxDiscoveredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached; the caller must add getRoot() to a hierarchy.
    return bind(inflater.inflate(R.layout.pairing_box_discovered_fragment, null, false));
  }
}
