/*
 * Checks that the text field layout contains an input field and its input layout, then wraps only
 * the FrameLayout root. The two children are looked up just to confirm they exist and are then
 * dropped, so callers have to find them again from getRoot. The constructor is private, so bind,
 * called directly or through inflate, is the only way to get an instance.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.evlevel.download.R;

/**
 * List item field component
 */
public final class ListItemTextFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ListItemTextFieldBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static ListItemTextFieldBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // The input field is checked before its layout, so if both are missing the error names the
      // field.
      TextInputEditText listItemTextInputField = (TextInputEditText) ViewBindings.findChildViewById(rootView,
          R.id.listItemTextInputField);
      if (listItemTextInputField == null) {
        id = R.id.listItemTextInputField;
        break missingId;
      }

      TextInputLayout listItemTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView,
          R.id.listItemTextInputLayout);
      if (listItemTextInputLayout == null) {
        id = R.id.listItemTextInputLayout;
        break missingId;
      }

      // The root must be a FrameLayout
      FrameLayout root = (FrameLayout) rootView;
      return new ListItemTextFieldBinding(root);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, then validated by bind like any other root.
    View root = inflater.inflate(R.layout.list_item_text_field, null, false);
    return bind(root);
  }
}
