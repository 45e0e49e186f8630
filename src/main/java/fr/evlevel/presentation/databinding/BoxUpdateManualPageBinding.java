/*
 * Binds the manual update page layout: two text views and an image under a ConstraintLayout root.
 * bind requires the description, header and image in that order and throws an exception naming the
 * first absent id. It also looks up a guideline, which is not stored in the binding. inflate
 * creates the layout detached and passes it to bind.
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
import androidx.constraintlayout.widget.Guideline;

import fr.evlevel.download.R;

/**
 * Views of the box_update_manual_page layout: description, header and image. The root is checked
 * and kept.
 */
public final class BoxUpdateManualPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boxUpdateManualDescription;

  @NonNull
  public final TextView boxUpdateManualHeader;

  @NonNull
  public final ImageView boxUpdateManualImage;

  /**
   * Only assigns fields; the constructor does not check its arguments against the layout.
   */
  public BoxUpdateManualPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView boxUpdateManualDescription,
      @NonNull TextView boxUpdateManualHeader, @NonNull ImageView boxUpdateManualImage) {
    this.rootView = rootView;
    this.boxUpdateManualDescription = boxUpdateManualDescription;
    this.boxUpdateManualHeader = boxUpdateManualHeader;
    this.boxUpdateManualImage = boxUpdateManualImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxUpdateManualPageBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.box_update_manual_page, null, false));
  }

  @NonNull
  public static BoxUpdateManualPageBinding bind(@NonNull View rootView) {
    // Left at the last id tried, so after a break it points to the missing view.
    int id;
    missingId: {
      // The description is checked first, so if both description and header are missing, the
      // message names the description.
      id = R.id.boxUpdateManualDescription;
      TextView boxUpdateManualDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxUpdateManualDescription == null) {
        break missingId;
      }

      id = R.id.boxUpdateManualHeader;
      TextView boxUpdateManualHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxUpdateManualHeader == null) {
        break missingId;
      }

      id = R.id.boxUpdateManualImage;
      ImageView boxUpdateManualImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (boxUpdateManualImage == null) {
        break missingId;
      }

      // The guideline is optional: it is looked up but never required.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
      // A root of another type raises a ClassCastException here, after the three required views
      // have already been found.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new BoxUpdateManualPageBinding(root, boxUpdateManualDescription,
          boxUpdateManualHeader, boxUpdateManualImage);
    }
    // Only a break reaches this line, and the message then names whichever of the three ids came
    // back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
