/*
 * Binds a ConstraintLayout title block with an icon, a subtitle and a title. bind finds the three
 * children in that order inside a labeled block and breaks at the first one missing, leaving its
 * id for the error message built after the block. Only then does it cast the root and build the
 * binding. ActionPickerBottomSheetBinding calls bind on a child of its own layout, so a failure
 * here comes out of that outer bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import common.presentation.common.ui.image.ShapeableTargetImageView;

import fr.evlevel.download.R;

public final class ActionPickerTitleWithIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableTargetImageView actionPickerIcon;

  @NonNull
  public final TextView actionPickerSubtitle;

  @NonNull
  public final TextView actionPickerTitle;

  public ActionPickerTitleWithIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableTargetImageView actionPickerIcon, @NonNull TextView actionPickerSubtitle,
      @NonNull TextView actionPickerTitle) {
    this.rootView = rootView;
    this.actionPickerIcon = actionPickerIcon;
    this.actionPickerSubtitle = actionPickerSubtitle;
    this.actionPickerTitle = actionPickerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPickerTitleWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.action_picker_title_with_icon, null, false));
  }

  @NonNull
  public static ActionPickerTitleWithIconBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it identifies which of the three children was not
    // found.
    int id;
    missingId: {
      id = R.id.action_picker_icon;
      ShapeableTargetImageView actionPickerIcon =
          (ShapeableTargetImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionPickerIcon == null) {
        break missingId;
      }

      id = R.id.action_picker_subtitle;
      TextView actionPickerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionPickerSubtitle == null) {
        break missingId;
      }

      id = R.id.action_picker_title;
      TextView actionPickerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionPickerTitle == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a missing child is reported before a root that
      // is not a ConstraintLayout.
      return new ActionPickerTitleWithIconBinding((ConstraintLayout) rootView, actionPickerIcon,
          actionPickerSubtitle, actionPickerTitle);
    }
    // Example: with the icon and subtitle present but no title, the third lookup breaks and the
    // exception text ends with a name of the form package:id/action_picker_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
