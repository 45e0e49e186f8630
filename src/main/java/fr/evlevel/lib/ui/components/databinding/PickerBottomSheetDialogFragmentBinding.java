/*
 * Binds the bottom sheet picker layout: a close image, a title, a RecyclerView list and a
 * validation button under a ConstraintLayout root. bind looks up the four in that order, breaks
 * out of the labeled block at the first one missing and throws a NullPointerException with its
 * resource name. Only after all four are found is the root cast and the binding built. inflate
 * creates the layout with no parent and reuses bind, so both paths apply the same checks.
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
import androidx.recyclerview.widget.RecyclerView;

import fr.evlevel.download.R;
import fr.evlevel.lib.ui.base.buttons.DynamicStyleButton;

/**
 * Picker component to display a bottom sheet
 */
public final class PickerBottomSheetDialogFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, unlike the four public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;


  @NonNull
  public final ImageView bottomSheetPickerClose;

  @NonNull
  public final TextView bottomSheetPickerTitle;

  @NonNull
  public final RecyclerView pickerList;

  @NonNull
  public final DynamicStyleButton validation;

  /**
   * Public, so callers may build a binding from views of their own, skipping the lookups and the
   * cast in bind.
   */
  public PickerBottomSheetDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomSheetPickerClose,
      @NonNull TextView bottomSheetPickerTitle, @NonNull RecyclerView pickerList,
      @NonNull DynamicStyleButton validation) {
    this.rootView = rootView;
    this.bottomSheetPickerClose = bottomSheetPickerClose;
    this.bottomSheetPickerTitle = bottomSheetPickerTitle;
    this.pickerList = pickerList;
    this.validation = validation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {

    // Holds the first missing id; Java's definite-assignment rule is met because every break is
    // preceded by an assignment.
    int id;
    missingId: {
      ImageView bottomSheetPickerClose = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.bottomSheetPickerClose);
      if (bottomSheetPickerClose == null) {
        id = R.id.bottomSheetPickerClose;
        break missingId;
      }

      TextView bottomSheetPickerTitle = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.bottomSheetPickerTitle);
      if (bottomSheetPickerTitle == null) {
        id = R.id.bottomSheetPickerTitle;
        break missingId;
      }

      RecyclerView pickerList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.pickerList);
      if (pickerList == null) {
        id = R.id.pickerList;
        break missingId;
      }

      // A view under this id that is not a DynamicStyleButton fails the cast with
      // ClassCastException instead of being reported as missing.
      DynamicStyleButton validation = (DynamicStyleButton) ViewBindings.findChildViewById(rootView, R.id.validation);
      if (validation == null) {
        id = R.id.validation;
        break missingId;
      }

      // The root must be a ConstraintLayout
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new PickerBottomSheetDialogFragmentBinding(root, bottomSheetPickerClose,
          bottomSheetPickerTitle, pickerList, validation);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PickerBottomSheetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.picker_bottom_sheet_dialog_fragment, null, false);
    return bind(root);
  }
}
