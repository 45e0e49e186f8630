/*
 * Binds an authorization layout under a ConstraintLayout to a description text, a header text and
 * a LottieAnimationView. bind looks up the three children in that order, then casts the root and
 * calls the constructor. inflate inflates without a parent and delegates to bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import fr.evlevel.download.R;

/** View Binding object for pairing_box_authorization_fragment layout. */
public final class PairingBoxAuthorizationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boxAuthorizationDescription;

  @NonNull
  public final TextView boxAuthorizationHeader;

  /**
   * A Lottie animation view rather than an ImageView; the cast in bind requires the view at
   * boxAuthorizationImage to be of that type.
   */
  @NonNull
  public final LottieAnimationView boxAuthorizationImage;

  /**
   * Takes the views unchecked; only bind confirms each one is present.
   */
  public PairingBoxAuthorizationFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView boxAuthorizationDescription,
      @NonNull TextView boxAuthorizationHeader,
      @NonNull LottieAnimationView boxAuthorizationImage) {
    this.rootView = rootView;
    this.boxAuthorizationDescription = boxAuthorizationDescription;
    this.boxAuthorizationHeader = boxAuthorizationHeader;
    this.boxAuthorizationImage = boxAuthorizationImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingBoxAuthorizationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break leaves the missing ID in id. If the
      // description is found but the header is not, the error names boxAuthorizationHeader and the
      // image is never searched.
      id = R.id.boxAuthorizationDescription;
      TextView boxAuthorizationDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxAuthorizationDescription == null) {
        break missingId;
      }

      id = R.id.boxAuthorizationHeader;
      TextView boxAuthorizationHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxAuthorizationHeader == null) {
        break missingId;
      }

      id = R.id.boxAuthorizationImage;
      LottieAnimationView boxAuthorizationImage =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (boxAuthorizationImage == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a wrong root type is reported
      // last.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;
      return new PairingBoxAuthorizationFragmentBinding(rootConstraintLayout, boxAuthorizationDescription,
          boxAuthorizationHeader, boxAuthorizationImage);
    }
    // Turns the numeric id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PairingBoxAuthorizationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root is not attached until the caller adds it.
    return bind(inflater.inflate(R.layout.pairing_box_authorization_fragment, null, false));
  }
}
