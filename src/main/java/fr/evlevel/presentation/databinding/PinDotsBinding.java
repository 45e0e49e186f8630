/*
 * Binds a row of four PIN dot views under a LinearLayout root. bind requires pin_dot_1 to
 * pin_dot_4 in that order and throws a NullPointerException naming the first one missing. It is
 * used on its own through inflate and as the nested binding for the dots row of the PIN creation
 * screen.
 */
package fr.evlevel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.evlevel.download.R;

/**
 * Unlike the other holders here, rootView is a public field, so callers can read the root directly
 * as well as through getRoot().
 */
public final class PinDotsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on each dot without a cast.
   */
  @NonNull
  public final View pinDot1;

  @NonNull
  public final View pinDot2;

  @NonNull
  public final View pinDot3;

  @NonNull
  public final View pinDot4;

  public PinDotsBinding(@NonNull LinearLayout rootView, @NonNull View pinDot1,
      @NonNull View pinDot2, @NonNull View pinDot3, @NonNull View pinDot4) {
    this.rootView = rootView;
    this.pinDot1 = pinDot1;
    this.pinDot2 = pinDot2;
    this.pinDot3 = pinDot3;
    this.pinDot4 = pinDot4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinDotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pin_dot_1;
      View pinDot1 = ViewBindings.findChildViewById(rootView, id);
      if (pinDot1 == null) {
        break missingId;
      }

      id = R.id.pin_dot_2;
      View pinDot2 = ViewBindings.findChildViewById(rootView, id);
      if (pinDot2 == null) {
        break missingId;
      }

      id = R.id.pin_dot_3;
      View pinDot3 = ViewBindings.findChildViewById(rootView, id);
      if (pinDot3 == null) {
        break missingId;
      }

      id = R.id.pin_dot_4;
      View pinDot4 = ViewBindings.findChildViewById(rootView, id);
      if (pinDot4 == null) {
        break missingId;
      }

      // The root is cast only here, after all four dots are found.
      return new PinDotsBinding((LinearLayout) rootView, pinDot1, pinDot2, pinDot3, pinDot4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PinDotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the LinearLayout root comes back unattached.
    return bind(inflater.inflate(R.layout.pin_dots, null, false));
  }
}
