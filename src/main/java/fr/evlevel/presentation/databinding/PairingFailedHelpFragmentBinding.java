/*
 * Binds the pairing_failed_help_fragment layout: a ConstraintLayout with a title, a description,
 * an image, a retry button and a LottieAnimationView tick. bind looks up five children in order
 * and throws a NullPointerException naming the first one missing. Four of them become public
 * fields, while the tick only has to be present. inflate builds a detached tree and delegates to
 * bind, so both paths enforce the same required views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class PairingFailedHelpFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;


  @NonNull
  public final TextView pairingFailedDescription;

  @NonNull
  public final ImageView pairingFailedImage;

  @NonNull
  public final MaterialButton pairingFailedRetry;

  @NonNull
  public final TextView pairingFailedTitle;

  public PairingFailedHelpFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView pairingFailedDescription,
      @NonNull ImageView pairingFailedImage, @NonNull MaterialButton pairingFailedRetry,
      @NonNull TextView pairingFailedTitle) {
    this.rootView = rootView;
    this.pairingFailedDescription = pairingFailedDescription;
    this.pairingFailedImage = pairingFailedImage;
    this.pairingFailedRetry = pairingFailedRetry;
    this.pairingFailedTitle = pairingFailedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingFailedHelpFragmentBinding bind(@NonNull View rootView) {
    // Check each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.pairingFailedDescription;
      TextView pairingFailedDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pairingFailedDescription == null) {
        break missingId;
      }

      id = R.id.pairingFailedImage;
      ImageView pairingFailedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pairingFailedImage == null) {
        break missingId;
      }

      id = R.id.pairingFailedRetry;
      MaterialButton pairingFailedRetry = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (pairingFailedRetry == null) {
        break missingId;
      }

      // The animation view is a required child, so a layout without it fails bind, yet the binding
      // keeps no reference to it; code that needs it has to find it from getRoot().
      id = R.id.pairingFailedTick;
      LottieAnimationView pairingFailedTick =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (pairingFailedTick == null) {
        break missingId;
      }

      id = R.id.pairingFailedTitle;
      TextView pairingFailedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pairingFailedTitle == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a root that is not a ConstraintLayout passes every
      // check and then fails with ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new PairingFailedHelpFragmentBinding(rootView_, pairingFailedDescription, pairingFailedImage,
          pairingFailedRetry, pairingFailedTitle);
    }
    // For example, with the description and image present but the retry button absent, the block
    // exits at the third check and id equals R.id.pairingFailedRetry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PairingFailedHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a parent and left unattached; the caller attaches getRoot()
    // where it is needed.
    View root = inflater.inflate(R.layout.pairing_failed_help_fragment, null, false);
    return bind(root);
  }
}
