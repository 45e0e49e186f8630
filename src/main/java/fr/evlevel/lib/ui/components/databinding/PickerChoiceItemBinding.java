/*
 * Binds a picker choice row: a check indicator toggle button, a description, an icon, a tag and a
 * title under a ConstraintLayout root. bind casts the root first and then looks up the five
 * children in that order, stopping at the first missing one and throwing a NullPointerException
 * with its resource name. inflate builds the layout without a parent and passes it to bind, so it
 * goes through the same checks.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.ToggleImageButton;

public final class PickerChoiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;


  @NonNull
  public final ToggleImageButton pickerItemCheckIndicator;

  @NonNull
  public final TextView pickerItemDescription;

  @NonNull
  public final ImageView pickerItemIcon;

  @NonNull
  public final TextView pickerItemTag;

  @NonNull
  public final TextView pickerItemTitle;

  /**
   * Public, so a binding can be made from existing views without the checks in bind.
   */
  public PickerChoiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ToggleImageButton pickerItemCheckIndicator,
      @NonNull TextView pickerItemDescription, @NonNull ImageView pickerItemIcon,
      @NonNull TextView pickerItemTag, @NonNull TextView pickerItemTitle) {
    this.rootView = rootView;
    this.pickerItemCheckIndicator = pickerItemCheckIndicator;
    this.pickerItemDescription = pickerItemDescription;
    this.pickerItemIcon = pickerItemIcon;
    this.pickerItemTag = pickerItemTag;
    this.pickerItemTitle = pickerItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerChoiceItemBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout
    ConstraintLayout root = (ConstraintLayout) rootView;

    // The root cast above runs before this block, so a root of the wrong type fails with
    // ClassCastException even when children are also missing.
    int id;
    missingId: {
      ToggleImageButton pickerItemCheckIndicator = (ToggleImageButton) ViewBindings.findChildViewById(rootView,
          R.id.pickerItemCheckIndicator);
      if (pickerItemCheckIndicator == null) {
        id = R.id.pickerItemCheckIndicator;
        break missingId;
      }

      TextView pickerItemDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.pickerItemDescription);
      if (pickerItemDescription == null) {
        id = R.id.pickerItemDescription;
        break missingId;
      }

      ImageView pickerItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pickerItemIcon);
      if (pickerItemIcon == null) {
        id = R.id.pickerItemIcon;
        break missingId;
      }

      // Both the lookup and the reported id use R.id.picker_item_tag while the field is named
      // pickerItemTag, so renaming the id in the layout must be matched here.
      TextView pickerItemTag = (TextView) ViewBindings.findChildViewById(rootView, R.id.picker_item_tag);
      if (pickerItemTag == null) {
        id = R.id.picker_item_tag;
        break missingId;
      }

      TextView pickerItemTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.pickerItemTitle);
      if (pickerItemTitle == null) {
        id = R.id.pickerItemTitle;
        break missingId;
      }

      // Every child is stored, along with the root that was cast before the lookups.
      return new PickerChoiceItemBinding(root, pickerItemCheckIndicator,
          pickerItemDescription, pickerItemIcon, pickerItemTag, pickerItemTitle);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PickerChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.picker_choice_item, null, false);
    return bind(root);
  }
}
