/*
 * Gives typed access to the views of one vpn_client_item card, whose root is a MaterialCardView.
 * inflate builds the layout and passes its root to bind. bind looks up each child by id in a fixed
 * order and constructs the binding only when all are found, raising a NullPointerException that
 * names the first absent id. The binding exposes the buttons, the switch, the text views and the
 * details Group. The separators and the title barrier are checked for presence only.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import fr.evlevel.download.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VpnClientItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  public final MaterialButton deleteButton;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Changing details
   * therefore shows or hides those views together.
   */
  public final Group details;

  public final TextView detailsText;

  public final MaterialButton editButton;

  public final MaterialSwitch enableSwitch;

  public final TextView statusLabel;

  public final TextView title;

  public final TextView type;

  /**
   * Stores the views exactly as given, without checks. Only bind guarantees that each was found.
   */
  public VpnClientItemBinding(@NonNull MaterialCardView rootView, MaterialButton deleteButton, Group details, TextView detailsText,
      MaterialButton editButton, MaterialSwitch enableSwitch, TextView statusLabel,
      TextView title, TextView type) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.details = details;
    this.detailsText = detailsText;
    this.editButton = editButton;
    this.enableSwitch = enableSwitch;
    this.statusLabel = statusLabel;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with a null parent and no attach, so the root's parent-dependent layout
   * attributes are not applied. The caller must attach getRoot().
   */
  public static VpnClientItemBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.vpn_client_item, null, false));
  }

  /**
   * The root must be a MaterialCardView, because it is cast to one just before construction.
   */
  public static VpnClientItemBinding bind(View rootView) {
    int id;
    // Each break leaves id set to the view being searched for, which the code after the block
    // turns into the error message. Lookup order decides which missing view is named first.
    missingId: {
      id = R.id.delete_button;
      MaterialButton deleteButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.details;
      Group details = (Group) ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // details_separator, separator_1, separator_2 and title_barrier are presence checks. Each
      // absent one throws, but none of them is passed to the constructor.
      id = R.id.details_separator;
      TextView detailsSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsSeparator == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.edit_button;
      MaterialButton editButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.enable_switch;
      MaterialSwitch enableSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view class passes. Only absence fails.
      id = R.id.separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator_2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      Barrier titleBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast comes after all twelve lookups, so a root of another class throws
      // ClassCastException only when every child exists.
      MaterialCardView root = (MaterialCardView) rootView;
      return new VpnClientItemBinding(root, deleteButton, details, detailsText, editButton,
          enableSwitch, statusLabel, title, type);
    }
    // getResourceName gives package:type/entry. A missing enable_switch, for example, yields a
    // message ending in id/enable_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
