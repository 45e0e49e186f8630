/*
 * Gives typed access to the help_wifi_confirmation layout: a ConstraintLayout root holding two
 * Buttons, a LottieAnimationView and a TextView. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up each child by id in a fixed order and fails
 * on the first absent one. Otherwise it keeps the root and the four children in final fields, and
 * getRoot returns that root.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HelpWifiConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final Button boxConfirmChoice;

  public final Button boxConfirmGoBack;

  public final LottieAnimationView boxConfirmationImage;

  public final TextView boxConfirmationTitle;

  public HelpWifiConfirmationBinding(@NonNull ConstraintLayout rootView, Button boxConfirmChoice,
      Button boxConfirmGoBack, LottieAnimationView boxConfirmationImage,
      TextView boxConfirmationTitle) {
    this.rootView = rootView;

    this.boxConfirmChoice = boxConfirmChoice;
    this.boxConfirmGoBack = boxConfirmGoBack;
    this.boxConfirmationImage = boxConfirmationImage;
    this.boxConfirmationTitle = boxConfirmationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the four children in this order: boxConfirmChoice, boxConfirmGoBack,
   * boxConfirmationImage, boxConfirmationTitle. The cast to ConstraintLayout comes only after all
   * four are found, so a root of the wrong type throws ClassCastException rather than the
   * missing-view error.
   */
  public static HelpWifiConfirmationBinding bind(View rootView) {
    int id;
    // Labeled block: break missingId skips the return and falls through to the throw below, so
    // only a complete set of lookups returns from inside it.
    missingId: {
      id = R.id.boxConfirmChoice;
      Button boxConfirmChoice = (Button) ViewBindings.findChildViewById(rootView, id);
      if (boxConfirmChoice == null) {
        break missingId;
      }

      id = R.id.boxConfirmGoBack;
      Button boxConfirmGoBack = (Button) ViewBindings.findChildViewById(rootView, id);
      if (boxConfirmGoBack == null) {
        break missingId;
      }

      id = R.id.boxConfirmationImage;
      LottieAnimationView boxConfirmationImage =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (boxConfirmationImage == null) {
        break missingId;
      }

      id = R.id.boxConfirmationTitle;
      TextView boxConfirmationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxConfirmationTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new HelpWifiConfirmationBinding(root, boxConfirmChoice,
          boxConfirmGoBack, boxConfirmationImage, boxConfirmationTitle);
    }
    // id still holds the id of the lookup that returned null. getResourceName turns it into its
    // package:type/entry name, so if only the go-back button is absent the message ends with
    // id/boxConfirmGoBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HelpWifiConfirmationBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the layout's root comes back detached and its
    // parent-dependent layout_ attributes are not applied; the caller adds getRoot() to a
    // container itself.
    View root = inflater.inflate(R.layout.help_wifi_confirmation, null, false);
    return bind(root);
  }
}
