/*
 * Binds the pairing_unsupported_box_info_fragment layout: a LinearLayout holding a header, a
 * description and an offers button, all three stored as fields. bind resolves them in order and
 * leaves the labelled block at the first null lookup. The id of that lookup becomes the text of a
 * NullPointerException. inflate creates the tree without a parent and runs bind on it.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;

public final class PairingUnsupportedBoxInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;


  @NonNull
  public final TextView unsupportedBoxInfoDescription;

  @NonNull
  public final TextView unsupportedBoxInfoHeader;

  /**
   * Typed as a plain Button, so the cast in bind also accepts any Button subclass under this id.
   */
  @NonNull
  public final Button unsupportedBoxInfoOffersButton;

  public PairingUnsupportedBoxInfoFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView unsupportedBoxInfoDescription,
      @NonNull TextView unsupportedBoxInfoHeader,
      @NonNull Button unsupportedBoxInfoOffersButton) {
    this.rootView = rootView;
    this.unsupportedBoxInfoDescription = unsupportedBoxInfoDescription;
    this.unsupportedBoxInfoHeader = unsupportedBoxInfoHeader;
    this.unsupportedBoxInfoOffersButton = unsupportedBoxInfoOffersButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingUnsupportedBoxInfoFragmentBinding bind(@NonNull View rootView) {
    // Check each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // Checks run in the order description, header, offers button; the first null exits the
      // block, and later views are not examined.
      id = R.id.unsupportedBoxInfoDescription;
      TextView unsupportedBoxInfoDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unsupportedBoxInfoDescription == null) {
        break missingId;
      }

      id = R.id.unsupportedBoxInfoHeader;
      TextView unsupportedBoxInfoHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unsupportedBoxInfoHeader == null) {
        break missingId;
      }

      id = R.id.unsupportedBoxInfoOffersButton;
      Button unsupportedBoxInfoOffersButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (unsupportedBoxInfoOffersButton == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new PairingUnsupportedBoxInfoFragmentBinding(rootView_, unsupportedBoxInfoDescription,
          unsupportedBoxInfoHeader, unsupportedBoxInfoOffersButton);
    }
    // If the description and header exist but the button does not, id was last set to
    // R.id.unsupportedBoxInfoOffersButton, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PairingUnsupportedBoxInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.pairing_unsupported_box_info_fragment, null, false);
    return bind(root);
  }
}
