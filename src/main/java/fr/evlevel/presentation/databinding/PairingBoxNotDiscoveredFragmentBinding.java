/*
 * Binds a discovery-failure layout under a ConstraintLayout to a help button and a retry button.
 * bind casts the root first, then requires five children in order: an image, a description text, a
 * header text and the two buttons. Only the buttons reach the constructor. inflate inflates
 * without a parent and delegates to bind.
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

/** View Binding object for pairing_box_not_discovered_fragment layout. */
public final class PairingBoxNotDiscoveredFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton boxNotDiscoveredHelpButton;

  @NonNull
  public final MaterialButton boxNotDiscoveredRetryButton;

  /**
   * Receives only the two buttons; the image and texts that bind checks have no fields here.
   */
  public PairingBoxNotDiscoveredFragmentBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MaterialButton boxNotDiscoveredHelpButton,
      @NonNull MaterialButton boxNotDiscoveredRetryButton) {
    this.rootView = rootView;
    this.boxNotDiscoveredHelpButton = boxNotDiscoveredHelpButton;
    this.boxNotDiscoveredRetryButton = boxNotDiscoveredRetryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingBoxNotDiscoveredFragmentBinding bind(@NonNull View rootView) {
    // The cast precedes all lookups, so a root of the wrong type throws ClassCastException before
    // any missing child is reported.
    ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // The image, description and header must exist for bind to succeed, even though they are not
      // passed on. A layout missing any of them fails here.
      id = R.id.boxDiscoveryNotFoundImage;
      ImageView boxDiscoveryNotFoundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (boxDiscoveryNotFoundImage == null) {
        break missingId;
      }

      id = R.id.boxNotDiscoveredDescription;
      TextView boxNotDiscoveredDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxNotDiscoveredDescription == null) {
        break missingId;
      }

      id = R.id.boxNotDiscoveredHeader;
      TextView boxNotDiscoveredHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxNotDiscoveredHeader == null) {
        break missingId;
      }

      // id is set before this search as well. If everything up to the header is found but the help
      // button is not, the error names boxNotDiscoveredHelpButton and the retry button is never
      // searched.
      id = R.id.boxNotDiscoveredHelpButton;
      MaterialButton boxNotDiscoveredHelpButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (boxNotDiscoveredHelpButton == null) {
        break missingId;
      }

      id = R.id.boxNotDiscoveredRetryButton;
      MaterialButton boxNotDiscoveredRetryButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (boxNotDiscoveredRetryButton == null) {
        break missingId;
      }

      return new PairingBoxNotDiscoveredFragmentBinding(rootConstraintLayout, boxNotDiscoveredHelpButton,
          boxNotDiscoveredRetryButton);
    }
    // getResourceName converts id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PairingBoxNotDiscoveredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false leave the inflated root unattached, so the caller
    // attaches getRoot() itself.
    return bind(inflater.inflate(R.layout.pairing_box_not_discovered_fragment, null, false));
  }
}
