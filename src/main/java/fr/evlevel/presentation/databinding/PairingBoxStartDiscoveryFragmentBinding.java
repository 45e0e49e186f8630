/*
 * Holds typed references to the views of the pairing_box_start_discovery_fragment layout, whose
 * root is a ConstraintLayout. inflate builds the view tree with no parent and passes it to bind.
 * bind looks up four required children by id and throws a NullPointerException naming the first
 * one missing. Only the image and the validate button are kept as public fields, and the root is
 * exposed through getRoot.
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

public final class PairingBoxStartDiscoveryFragmentBinding implements ViewBinding {
  /**
   * Set once in the constructor, like the public view fields, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;


  @NonNull
  public final ImageView boxStartDiscoveryImage;

  @NonNull
  public final MaterialButton boxStartDiscoveryValidateButton;

  public PairingBoxStartDiscoveryFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boxStartDiscoveryImage,
      @NonNull MaterialButton boxStartDiscoveryValidateButton) {
    this.rootView = rootView;
    this.boxStartDiscoveryImage = boxStartDiscoveryImage;
    this.boxStartDiscoveryValidateButton = boxStartDiscoveryValidateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingBoxStartDiscoveryFragmentBinding bind(@NonNull View rootView) {
    // Check each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The description text must exist for bind to succeed, though no field keeps it; the title
      // is treated the same way.
      id = R.id.box_start_discovery_desc;
      TextView boxStartDiscoveryDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxStartDiscoveryDesc == null) {
        break missingId;
      }

      id = R.id.boxStartDiscoveryImage;
      ImageView boxStartDiscoveryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (boxStartDiscoveryImage == null) {
        break missingId;
      }

      id = R.id.box_start_discovery_title;
      TextView boxStartDiscoveryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxStartDiscoveryTitle == null) {
        break missingId;
      }

      id = R.id.boxStartDiscoveryValidateButton;
      MaterialButton boxStartDiscoveryValidateButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (boxStartDiscoveryValidateButton == null) {
        break missingId;
      }

      return new PairingBoxStartDiscoveryFragmentBinding(rootView_, boxStartDiscoveryImage,
          boxStartDiscoveryValidateButton);
    }
    // id still holds the id whose lookup failed. If only the image is missing, the message reads
    // "Missing required view with ID: <package>:id/boxStartDiscoveryImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PairingBoxStartDiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root stays detached, so the caller must add
    // getRoot() to its own hierarchy.
    View root = inflater.inflate(R.layout.pairing_box_start_discovery_fragment, null, false);
    return bind(root);
  }
}
