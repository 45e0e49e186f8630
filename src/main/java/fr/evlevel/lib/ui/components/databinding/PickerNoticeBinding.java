/*
 * Binds a card layout that must hold a message TextView. inflate builds the layout without a
 * parent and passes it to bind. bind casts the root to MaterialCardView, finds message below it
 * and builds the binding, storing the card as both rootView and container.
 */
package fr.evlevel.lib.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.evlevel.download.R;

public final class PickerNoticeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final TextView message;

  public PickerNoticeBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView container, @NonNull TextView message) {
    this.rootView = rootView;
    this.container = container;
    this.message = message;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.picker_notice, null, false));
  }

  @NonNull
  public static PickerNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before the lookup, so a root that is not a MaterialCardView throws
      // ClassCastException even when message is present.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new PickerNoticeBinding(container, container, message);
    }
    // Reached only through the break, with id still R.id.message, so the error text ends with a
    // resource name of the form package:id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
