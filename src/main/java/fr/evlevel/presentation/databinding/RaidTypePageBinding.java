/*
 * Binds the raid_type_page layout, a ConstraintLayout with a title, a description and an image, to
 * typed fields. inflate builds the layout without a parent and hands its root to bind. bind finds
 * the three children in order and throws, naming the first one that is missing.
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

import fr.evlevel.download.R;

public final class RaidTypePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView raidTypeDescription;

  @NonNull
  public final ImageView raidTypeImage;

  @NonNull
  public final TextView raidTypeTitle;

  public RaidTypePageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView raidTypeDescription,
      @NonNull ImageView raidTypeImage, @NonNull TextView raidTypeTitle) {
    this.rootView = rootView;
    this.raidTypeDescription = raidTypeDescription;
    this.raidTypeImage = raidTypeImage;
    this.raidTypeTitle = raidTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaidTypePageBinding bind(@NonNull View rootView) {
    // Tracks the last id tried. A failed lookup breaks out of the block with it still set, and the
    // code after the block uses it to name the missing view.
    int id;
    missingId: {
      id = R.id.raid_type_description;
      TextView raidTypeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidTypeDescription == null) {
        break missingId;
      }

      id = R.id.raid_type_image;
      ImageView raidTypeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (raidTypeImage == null) {
        break missingId;
      }

      id = R.id.raid_type_title;
      TextView raidTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (raidTypeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a ConstraintLayout.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new RaidTypePageBinding(rootView2, raidTypeDescription, raidTypeImage,
          raidTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RaidTypePageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached because no parent is given, so callers must add it
    // themselves.
    View root = inflater.inflate(R.layout.raid_type_page, null, false);
    return bind(root);
  }
}
