/*
 * Binds the raid_type_picker_help_item layout, a FrameLayout wrapping a single MaterialButton, to
 * a typed field. bind requires that button and throws naming its id if it is absent; inflate
 * creates the layout without a parent and then calls bind.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.evlevel.download.R;

public final class RaidTypePickerHelpItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton helpText;

  public RaidTypePickerHelpItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton helpText) {
    this.rootView = rootView;
    this.helpText = helpText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaidTypePickerHelpItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.help_text;
      MaterialButton helpText = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout, even after the
      // button was found.
      FrameLayout rootView2 = (FrameLayout) rootView;

      return new RaidTypePickerHelpItemBinding(rootView2, helpText);
    }
    // getResourceName yields a package:id/help_text style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RaidTypePickerHelpItemBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.raid_type_picker_help_item, null, false);
    return bind(root);
  }
}
