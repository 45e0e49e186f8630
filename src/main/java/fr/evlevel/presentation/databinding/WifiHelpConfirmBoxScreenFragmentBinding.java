/*
 * Binds the views of a box-screen confirmation layout to typed fields. inflate builds the layout
 * without a parent and passes it to bind, which checks that five child views exist, keeps the
 * image and the two buttons, and wraps the root. If a required child is absent, bind throws with
 * the resource name of the first ID it could not find.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.evlevel.download.R;

/**
 * Built only by bind, so every field it holds is non-null once an instance exists.
 */
public final class WifiHelpConfirmBoxScreenFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boxScreenConfirmationImage;

  @NonNull
  public final Button boxScreenConfirmationNotVisibleButton;

  @NonNull
  public final Button boxScreenConfirmationVisibleButton;

  public WifiHelpConfirmBoxScreenFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boxScreenConfirmationImage,
      @NonNull Button boxScreenConfirmationNotVisibleButton,
      @NonNull Button boxScreenConfirmationVisibleButton) {
    this.rootView = rootView;
    this.boxScreenConfirmationImage = boxScreenConfirmationImage;
    this.boxScreenConfirmationNotVisibleButton = boxScreenConfirmationNotVisibleButton;
    this.boxScreenConfirmationVisibleButton = boxScreenConfirmationVisibleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiHelpConfirmBoxScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false flag leave the inflated view detached, so the caller must add
    // getRoot() to its own view hierarchy.
    return bind(inflater.inflate(R.layout.wifi_help_confirm_box_screen_fragment, null, false));
  }

  @NonNull
  public static WifiHelpConfirmBoxScreenFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first child that was not found; the lookups run in the order description, image,
    // not-visible button, title, visible button.
    missingId: {
      id = R.id.box_screen_confirmation_desc;
      // The description and the title must be present for binding to succeed, but they are not
      // kept as fields.
      TextView boxScreenConfirmationDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxScreenConfirmationDesc == null) {
        break missingId;
      }

      id = R.id.box_screen_confirmation_image;
      ImageView boxScreenConfirmationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (boxScreenConfirmationImage == null) {
        break missingId;
      }

      id = R.id.box_screen_confirmation_not_visible_button;
      Button boxScreenConfirmationNotVisibleButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (boxScreenConfirmationNotVisibleButton == null) {
        break missingId;
      }

      id = R.id.box_screen_confirmation_title;
      TextView boxScreenConfirmationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxScreenConfirmationTitle == null) {
        break missingId;
      }

      id = R.id.box_screen_confirmation_visible_button;
      Button boxScreenConfirmationVisibleButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (boxScreenConfirmationVisibleButton == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new WifiHelpConfirmBoxScreenFragmentBinding(rootLayout, boxScreenConfirmationImage,
          boxScreenConfirmationNotVisibleButton, boxScreenConfirmationVisibleButton);
    }
    // Reached only through a break; a layout lacking the title view, for example, puts the title's
    // resource name into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
