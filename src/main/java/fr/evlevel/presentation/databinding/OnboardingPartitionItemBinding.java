/*
 * Holds typed references to one partition row: a ConstraintLayout root, a toggle button, a
 * filesystem-type text, an icon, a name and a warning text. inflate creates a detached row and
 * passes it to bind. bind finds the five children in order and throws a NullPointerException
 * naming the first absent one.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.ToggleImageButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OnboardingPartitionItemBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a public field, so callers can read it directly as well
   * as through getRoot.
   */
  public final ConstraintLayout rootView;

  /**
   * The toggle is cast to the project's ToggleImageButton, so the view at this id must be that
   * class or a subclass of it.
   */
  public final ToggleImageButton partitionCheck;

  public final TextView partitionFstype;

  public final ImageView partitionIcon;

  public final TextView partitionName;

  public final TextView partitionWarning;

  public OnboardingPartitionItemBinding(ConstraintLayout rootView, ToggleImageButton partitionCheck,
      TextView partitionFstype, ImageView partitionIcon, TextView partitionName,
      TextView partitionWarning) {
    this.rootView = rootView;
    this.partitionCheck = partitionCheck;
    this.partitionFstype = partitionFstype;
    this.partitionIcon = partitionIcon;
    this.partitionName = partitionName;
    this.partitionWarning = partitionWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  
  /**
   * This form passes no parent. A row meant for a list still needs the list to lay it out once
   * added, because layout_ attributes on the root element are ignored here.
   */
  public static OnboardingPartitionItemBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.onboarding_partition_item, null, false));
  }

  
  public static OnboardingPartitionItemBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.partition_check;
      ToggleImageButton partitionCheck = (ToggleImageButton) ViewBindings.findChildViewById(rootView, id);
      if (partitionCheck == null) {
        break missingId;
      }

      id = R.id.partition_fstype;
      TextView partitionFstype = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partitionFstype == null) {
        break missingId;
      }

      id = R.id.partition_icon;
      ImageView partitionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (partitionIcon == null) {
        break missingId;
      }

      id = R.id.partition_name;
      TextView partitionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partitionName == null) {
        break missingId;
      }

      id = R.id.partition_warning;
      TextView partitionWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partitionWarning == null) {
        break missingId;
      }

      // The root is cast inline, after every child has been found, so a root that is not a
      // ConstraintLayout throws ClassCastException only once all five children exist.
      return new OnboardingPartitionItemBinding((ConstraintLayout) rootView, partitionCheck,
          partitionFstype, partitionIcon, partitionName, partitionWarning);
    }
    // For example, a row layout without the warning text passes the first four lookups and throws
    // with a message naming partition_warning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
