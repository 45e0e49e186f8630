/*
 * Binds the views of the pairing_box_type_list_item layout: a ConstraintLayout row with an icon,
 * an indicator image and a name text. bind checks four children in a fixed order (arrow, icon,
 * indicator, name), and the first one absent decides the exception message. The arrow is required
 * but is not stored as a field. inflate creates a detached row and hands it to bind, so both entry
 * points apply the same checks.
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

public final class PairingBoxTypeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;


  @NonNull
  public final ImageView boxTypeListItemIcon;

  @NonNull
  public final ImageView boxTypeListItemIndicator;

  @NonNull
  public final TextView boxTypeListItemName;

  public PairingBoxTypeListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boxTypeListItemIcon,
      @NonNull ImageView boxTypeListItemIndicator, @NonNull TextView boxTypeListItemName) {
    this.rootView = rootView;
    this.boxTypeListItemIcon = boxTypeListItemIcon;
    this.boxTypeListItemIndicator = boxTypeListItemIndicator;
    this.boxTypeListItemName = boxTypeListItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingBoxTypeListItemBinding bind(@NonNull View rootView) {
    // Check each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // The arrow is checked first, so when it and a later view are both missing, only the arrow
      // is reported.
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.boxTypeListItemIcon;
      ImageView boxTypeListItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (boxTypeListItemIcon == null) {
        break missingId;
      }

      id = R.id.boxTypeListItemIndicator;
      ImageView boxTypeListItemIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (boxTypeListItemIndicator == null) {
        break missingId;
      }

      id = R.id.boxTypeListItemName;
      TextView boxTypeListItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boxTypeListItemName == null) {
        break missingId;
      }

      // Here the root is cast only after all lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new PairingBoxTypeListItemBinding(rootView_, boxTypeListItemIcon,
          boxTypeListItemIndicator, boxTypeListItemName);
    }
    // If only boxTypeListItemName is missing, the last assignment left id at
    // R.id.boxTypeListItemName, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PairingBoxTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated without a parent, so its root layout attributes get no parent
    // LayoutParams until it is attached.
    View root = inflater.inflate(R.layout.pairing_box_type_list_item, null, false);
    return bind(root);
  }
}
